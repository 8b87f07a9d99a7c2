package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached icon accessors. Each vector is loaded from its drawable resource on first
// access and reused afterwards. KiteIcons is the receiver of each extension property.

// --- Wi-Fi / Weather / Watch -----------------------------------------------

private var _wifi6E: ImageVector? = null

/**
 * The vector loaded on the first read is returned for the rest of the process. Later reads never
 * load the resource again, so a different drawable, density or configuration is not picked up.
 */
val KiteIcons.Wifi6E: ImageVector
    /**
     * Required because vectorResource reads resources from the current composition, so this
     * property can only be read from composable code.
     */
    @Composable
    get() {
        if (_wifi6E == null) {
            _wifi6E = ImageVector.vectorResource(R.drawable.ki_wifi_6e)
        }
        // Not null here, because the branch above assigns the field whenever it is still null.
        return _wifi6E!!
    }

/**
 * Each backing field stays null until its own getter first runs, and only that getter writes it.
 * Every accessor below follows the same load-once pattern.
 */
private var _wifi6Filled: ImageVector? = null

/**
 * Filled variants load drawables ending in "_f". For example, Wifi6Filled loads ki_wifi_6_f, while
 * Wifi6 loads ki_wifi_6.
 */
val KiteIcons.Wifi6Filled: ImageVector
    @Composable
    get() {
        if (_wifi6Filled == null) {
            _wifi6Filled = ImageVector.vectorResource(R.drawable.ki_wifi_6_f)
        }
        return _wifi6Filled!!
    }

private var _wifi6: ImageVector? = null

/**
 * Wifi6 and Wifi6E are separate drawables with separate caches, so loading one never fills the
 * other.
 */
val KiteIcons.Wifi6: ImageVector
    @Composable
    get() {
        if (_wifi6 == null) {
            _wifi6 = ImageVector.vectorResource(R.drawable.ki_wifi_6)
        }
        return _wifi6!!
    }

private var _wifi: ImageVector? = null

val KiteIcons.Wifi: ImageVector
    @Composable
    get() {
        if (_wifi == null) {
            _wifi = ImageVector.vectorResource(R.drawable.ki_wifi)
        }
        return _wifi!!
    }

private var _wheelchair: ImageVector? = null

val KiteIcons.Wheelchair: ImageVector
    @Composable
    get() {
        if (_wheelchair == null) {
            _wheelchair = ImageVector.vectorResource(R.drawable.ki_wheelchair)
        }
        return _wheelchair!!
    }

private var _weatherWinter: ImageVector? = null

val KiteIcons.WeatherWinter: ImageVector
    @Composable
    get() {
        if (_weatherWinter == null) {
            _weatherWinter = ImageVector.vectorResource(R.drawable.ki_weather_winter)
        }
        return _weatherWinter!!
    }

private var _weatherTropicalStorm: ImageVector? = null

val KiteIcons.WeatherTropicalStorm: ImageVector
    @Composable
    get() {
        if (_weatherTropicalStorm == null) {
            _weatherTropicalStorm = ImageVector.vectorResource(R.drawable.ki_weather_tropical_storm)
        }
        return _weatherTropicalStorm!!
    }

private var _weatherTornado: ImageVector? = null

val KiteIcons.WeatherTornado: ImageVector
    @Composable
    get() {
        if (_weatherTornado == null) {
            _weatherTornado = ImageVector.vectorResource(R.drawable.ki_weather_tornado)
        }
        return _weatherTornado!!
    }

private var _weatherSunnyFilled: ImageVector? = null

val KiteIcons.WeatherSunnyFilled: ImageVector
    @Composable
    get() {
        if (_weatherSunnyFilled == null) {
            _weatherSunnyFilled = ImageVector.vectorResource(R.drawable.ki_weather_sunny_f)
        }
        return _weatherSunnyFilled!!
    }

private var _weatherSunny: ImageVector? = null

val KiteIcons.WeatherSunny: ImageVector
    @Composable
    get() {
        if (_weatherSunny == null) {
            _weatherSunny = ImageVector.vectorResource(R.drawable.ki_weather_sunny)
        }
        return _weatherSunny!!
    }

private var _weatherSnow: ImageVector? = null

val KiteIcons.WeatherSnow: ImageVector
    @Composable
    get() {
        if (_weatherSnow == null) {
            _weatherSnow = ImageVector.vectorResource(R.drawable.ki_weather_snow)
        }
        return _weatherSnow!!
    }

private var _weatherHurricane: ImageVector? = null

val KiteIcons.WeatherHurricane: ImageVector
    @Composable
    get() {
        if (_weatherHurricane == null) {
            _weatherHurricane = ImageVector.vectorResource(R.drawable.ki_weather_hurricane)
        }
        return _weatherHurricane!!
    }

private var _weatherFilled: ImageVector? = null

val KiteIcons.WeatherFilled: ImageVector
    @Composable
    get() {
        if (_weatherFilled == null) {
            _weatherFilled = ImageVector.vectorResource(R.drawable.ki_weather_f)
        }
        return _weatherFilled!!
    }

private var _weather: ImageVector? = null

val KiteIcons.Weather: ImageVector
    @Composable
    get() {
        if (_weather == null) {
            _weather = ImageVector.vectorResource(R.drawable.ki_weather)
        }
        return _weather!!
    }

private var _waveformLines: ImageVector? = null

val KiteIcons.WaveformLines: ImageVector
    @Composable
    get() {
        if (_waveformLines == null) {
            _waveformLines = ImageVector.vectorResource(R.drawable.ki_waveform_lines)
        }
        return _waveformLines!!
    }

private var _watchSquareFilled: ImageVector? = null

/**
 * WatchSquareFilled and WatchSquareArmsFilled have separate caches and separate drawables,
 * ki_watch_square_f and ki_watch_square_arms_f.
 */
val KiteIcons.WatchSquareFilled: ImageVector
    @Composable
    get() {
        if (_watchSquareFilled == null) {
            _watchSquareFilled = ImageVector.vectorResource(R.drawable.ki_watch_square_f)
        }
        return _watchSquareFilled!!
    }

private var _watchSquareArmsFilled: ImageVector? = null

val KiteIcons.WatchSquareArmsFilled: ImageVector
    @Composable
    get() {
        if (_watchSquareArmsFilled == null) {
            _watchSquareArmsFilled = ImageVector.vectorResource(R.drawable.ki_watch_square_arms_f)
        }
        return _watchSquareArmsFilled!!
    }
