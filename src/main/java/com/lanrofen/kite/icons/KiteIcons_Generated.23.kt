package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated icon accessors for KiteIcons. Each accessor loads a vector icon
// from its drawable resource on first use and caches it in a private field.

private var _homeSpeakerFilled: ImageVector? = null

/**
 * Every accessor in this file has the same shape: a file-private nullable field plus a getter that
 * fills it once.
 */
val KiteIcons.HomeSpeakerFilled: ImageVector
    /**
     * The getter has to be composable because ImageVector.vectorResource can only be called during
     * composition.
     */
    @Composable
    get() {
        // Only the first read loads the drawable. Every later read, from any composition, gets the
        // same cached instance, so it keeps the resources that were current at that first load.
        if (_homeSpeakerFilled == null) {
            // The drawable id is fixed in this getter, so renaming the resource means changing
            // this reference too.
            _homeSpeakerFilled = ImageVector.vectorResource(R.drawable.ki_home_speaker_f)
        }
        // This field is private to the file and is only ever assigned a non-null vector, so the
        // assertion cannot fail once the check above has run.
        return _homeSpeakerFilled!!
    }

/**
 * Each icon keeps its own field, so loading one icon never loads or replaces another.
 */
private var _hosting: ImageVector? = null

val KiteIcons.Hosting: ImageVector
    @Composable
    get() {
        if (_hosting == null) {
            _hosting = ImageVector.vectorResource(R.drawable.ki_hosting)
        }
        return _hosting!!
    }

private var _hostingFilled: ImageVector? = null

/**
 * Filled variants read the drawable whose name ends in _f, while the outline accessor reads the
 * base name.
 */
val KiteIcons.HostingFilled: ImageVector
    @Composable
    get() {
        if (_hostingFilled == null) {
            _hostingFilled = ImageVector.vectorResource(R.drawable.ki_hosting_f)
        }
        return _hostingFilled!!
    }

private var _hourglass: ImageVector? = null

val KiteIcons.Hourglass: ImageVector
    @Composable
    get() {
        if (_hourglass == null) {
            _hourglass = ImageVector.vectorResource(R.drawable.ki_hourglass)
        }
        return _hourglass!!
    }

private var _hourglassFilled: ImageVector? = null

val KiteIcons.HourglassFilled: ImageVector
    @Composable
    get() {
        if (_hourglassFilled == null) {
            _hourglassFilled = ImageVector.vectorResource(R.drawable.ki_hourglass_f)
        }
        return _hourglassFilled!!
    }

private var _humidity: ImageVector? = null

val KiteIcons.Humidity: ImageVector
    @Composable
    get() {
        if (_humidity == null) {
            _humidity = ImageVector.vectorResource(R.drawable.ki_humidity)
        }
        return _humidity!!
    }

private var _humidityFilled: ImageVector? = null

val KiteIcons.HumidityFilled: ImageVector
    @Composable
    get() {
        if (_humidityFilled == null) {
            _humidityFilled = ImageVector.vectorResource(R.drawable.ki_humidity_f)
        }
        return _humidityFilled!!
    }

private var _illustratorSwatch: ImageVector? = null

val KiteIcons.IllustratorSwatch: ImageVector
    @Composable
    get() {
        if (_illustratorSwatch == null) {
            _illustratorSwatch = ImageVector.vectorResource(R.drawable.ki_illustrator_swatch)
        }
        return _illustratorSwatch!!
    }

private var _illustratorSwatchFilled: ImageVector? = null

val KiteIcons.IllustratorSwatchFilled: ImageVector
    @Composable
    get() {
        if (_illustratorSwatchFilled == null) {
            _illustratorSwatchFilled = ImageVector.vectorResource(R.drawable.ki_illustrator_swatch_f)
        }
        return _illustratorSwatchFilled!!
    }

private var _imagePreview: ImageVector? = null

val KiteIcons.ImagePreview: ImageVector
    @Composable
    get() {
        if (_imagePreview == null) {
            _imagePreview = ImageVector.vectorResource(R.drawable.ki_image_preview)
        }
        return _imagePreview!!
    }

private var _import: ImageVector? = null

val KiteIcons.Import: ImageVector
    @Composable
    get() {
        if (_import == null) {
            _import = ImageVector.vectorResource(R.drawable.ki_import)
        }
        return _import!!
    }

private var _indentDecrease: ImageVector? = null

val KiteIcons.IndentDecrease: ImageVector
    @Composable
    get() {
        if (_indentDecrease == null) {
            _indentDecrease = ImageVector.vectorResource(R.drawable.ki_indent_decrease)
        }
        return _indentDecrease!!
    }

private var _indentIncrease: ImageVector? = null

val KiteIcons.IndentIncrease: ImageVector
    @Composable
    get() {
        if (_indentIncrease == null) {
            _indentIncrease = ImageVector.vectorResource(R.drawable.ki_indent_increase)
        }
        return _indentIncrease!!
    }

private var _infinity: ImageVector? = null

val KiteIcons.Infinity: ImageVector
    @Composable
    get() {
        if (_infinity == null) {
            _infinity = ImageVector.vectorResource(R.drawable.ki_infinity)
        }
        return _infinity!!
    }

private var _info: ImageVector? = null

val KiteIcons.Info: ImageVector
    @Composable
    get() {
        if (_info == null) {
            _info = ImageVector.vectorResource(R.drawable.ki_info)
        }
        return _info!!
    }

private var _infoCircle: ImageVector? = null

val KiteIcons.InfoCircle: ImageVector
    @Composable
    get() {
        if (_infoCircle == null) {
            _infoCircle = ImageVector.vectorResource(R.drawable.ki_info_circle)
        }
        return _infoCircle!!
    }

private var _infoCircleFilled: ImageVector? = null

val KiteIcons.InfoCircleFilled: ImageVector
    @Composable
    get() {
        if (_infoCircleFilled == null) {
            _infoCircleFilled = ImageVector.vectorResource(R.drawable.ki_info_circle_f)
        }
        return _infoCircleFilled!!
    }
