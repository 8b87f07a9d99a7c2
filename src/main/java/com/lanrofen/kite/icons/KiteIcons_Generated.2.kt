package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated KiteIcons extension properties and their backing image caches.
// Each property lazily loads a vector resource the first time it is read.
private var _zoom: ImageVector? = null

/**
 * Each cache stays null until its matching getter first loads the vector; only that getter reads
 * or writes it.
 */
private var _zoomOut: ImageVector? = null

/**
 * After the first load the vector stays in a top-level variable for the life of the process, so
 * every later read returns that same vector without calling vectorResource again.
 */
val KiteIcons.ZoomOut: ImageVector
    /**
     * The getter is composable because vectorResource is a composable call, so it can only be read
     * during composition.
     */
    @Composable
    get() {
        if (_zoomOut == null) {
            _zoomOut = ImageVector.vectorResource(R.drawable.ki_zoom_out)
        }
        // The non-null assertion holds because the branch above stores a non-null ImageVector
        // whenever the cache was empty.
        return _zoomOut!!
    }

/**
 * This getter uses _zoom, which is declared at the top of the file rather than beside it.
 */
val KiteIcons.Zoom: ImageVector
    @Composable
    get() {
        if (_zoom == null) {
            _zoom = ImageVector.vectorResource(R.drawable.ki_zoom)
        }
        return _zoom!!
    }

private var _zeplinFilled: ImageVector? = null

/**
 * The _f resource backs the Filled property; the outline variant has its own cache, so each one is
 * loaded separately on its own first read.
 */
val KiteIcons.ZeplinFilled: ImageVector
    @Composable
    get() {
        if (_zeplinFilled == null) {
            _zeplinFilled = ImageVector.vectorResource(R.drawable.ki_zeplin_f)
        }
        return _zeplinFilled!!
    }

private var _zeplin: ImageVector? = null

val KiteIcons.Zeplin: ImageVector
    @Composable
    get() {
        if (_zeplin == null) {
            _zeplin = ImageVector.vectorResource(R.drawable.ki_zeplin)
        }
        return _zeplin!!
    }

private var _youtube: ImageVector? = null

val KiteIcons.Youtube: ImageVector
    @Composable
    get() {
        if (_youtube == null) {
            _youtube = ImageVector.vectorResource(R.drawable.ki_youtube)
        }
        return _youtube!!
    }

private var _xumoFilled: ImageVector? = null

val KiteIcons.XumoFilled: ImageVector
    @Composable
    get() {
        if (_xumoFilled == null) {
            _xumoFilled = ImageVector.vectorResource(R.drawable.ki_xumo_f)
        }
        return _xumoFilled!!
    }

private var _xumo: ImageVector? = null

val KiteIcons.Xumo: ImageVector
    @Composable
    get() {
        if (_xumo == null) {
            _xumo = ImageVector.vectorResource(R.drawable.ki_xumo)
        }
        return _xumo!!
    }

private var _xtwitter: ImageVector? = null

val KiteIcons.XTwitter: ImageVector
    @Composable
    get() {
        if (_xtwitter == null) {
            _xtwitter = ImageVector.vectorResource(R.drawable.ki_x_twitter)
        }
        return _xtwitter!!
    }

private var _xcircle: ImageVector? = null

val KiteIcons.XCircle: ImageVector
    @Composable
    get() {
        if (_xcircle == null) {
            _xcircle = ImageVector.vectorResource(R.drawable.ki_x_circle)
        }
        return _xcircle!!
    }

private var _xalt: ImageVector? = null

val KiteIcons.XAlt: ImageVector
    @Composable
    get() {
        if (_xalt == null) {
            _xalt = ImageVector.vectorResource(R.drawable.ki_x_alt)
        }
        return _xalt!!
    }

private var _x: ImageVector? = null

val KiteIcons.X: ImageVector
    @Composable
    get() {
        if (_x == null) {
            _x = ImageVector.vectorResource(R.drawable.ki_x)
        }
        return _x!!
    }

private var _wind: ImageVector? = null

val KiteIcons.Wind: ImageVector
    @Composable
    get() {
        if (_wind == null) {
            _wind = ImageVector.vectorResource(R.drawable.ki_wind)
        }
        return _wind!!
    }

private var _wifiOutdoors: ImageVector? = null

val KiteIcons.WifiOutdoors: ImageVector
    @Composable
    get() {
        if (_wifiOutdoors == null) {
            _wifiOutdoors = ImageVector.vectorResource(R.drawable.ki_wifi_outdoors)
        }
        return _wifiOutdoors!!
    }

private var _wifiFilled: ImageVector? = null

val KiteIcons.WifiFilled: ImageVector
    @Composable
    get() {
        if (_wifiFilled == null) {
            _wifiFilled = ImageVector.vectorResource(R.drawable.ki_wifi_f)
        }
        return _wifiFilled!!
    }

private var _wifi7Filled: ImageVector? = null

val KiteIcons.Wifi7Filled: ImageVector
    @Composable
    get() {
        if (_wifi7Filled == null) {
            _wifi7Filled = ImageVector.vectorResource(R.drawable.ki_wifi_7_f)
        }
        return _wifi7Filled!!
    }

private var _wifi7: ImageVector? = null

val KiteIcons.Wifi7: ImageVector
    @Composable
    get() {
        if (_wifi7 == null) {
            _wifi7 = ImageVector.vectorResource(R.drawable.ki_wifi_7)
        }
        return _wifi7!!
    }

private var _wifi6eFilled: ImageVector? = null

val KiteIcons.Wifi6eFilled: ImageVector
    @Composable
    get() {
        if (_wifi6eFilled == null) {
            _wifi6eFilled = ImageVector.vectorResource(R.drawable.ki_wifi_6e_f)
        }
        return _wifi6eFilled!!
    }

private var _wifi6E: ImageVector? = null
private var _wifi6Filled: ImageVector? = null
private var _wifi6: ImageVector? = null
private var _wifi: ImageVector? = null
private var _wheelchair: ImageVector? = null
private var _weatherWinter: ImageVector? = null
private var _weatherTropicalStorm: ImageVector? = null
private var _weatherTornado: ImageVector? = null
private var _weatherSunnyFilled: ImageVector? = null
private var _weatherSunny: ImageVector? = null
private var _weatherSnow: ImageVector? = null
private var _weatherHurricane: ImageVector? = null
private var _weatherFilled: ImageVector? = null
private var _weather: ImageVector? = null
private var _waveformLines: ImageVector? = null
