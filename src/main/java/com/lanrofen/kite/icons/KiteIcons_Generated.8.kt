package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached icon getters that load vector drawables on first use and return the cached value.
@get:Composable
val KiteIcons.StartOver: ImageVector
    get() {
        // The cache is a file-level variable, so one vector is shared by every composition for the
        // life of the process. Only the first call reads the resource.
        if (_startOver == null) {
            // vectorResource reads the current composition's resources, which is why the getter is
            // @Composable and cannot be read outside composition. The vector built here reflects
            // the configuration at first use and is kept after later configuration changes.
            _startOver = ImageVector.vectorResource(R.drawable.ki_start_over)
        }
        // The branch above assigns the variable whenever it was null, so the assertion holds on
        // this path.
        return _startOver!!
    }
/**
 * This variable is private to this file, so only the getter above ever writes it, and nothing
 * resets it.
 */
private var _startOver: ImageVector? = null

/**
 * Each getter below follows the same pattern with its own backing variable.
 */
@get:Composable
val KiteIcons.StarHalf: ImageVector
    get() {
        if (_starHalf == null) {
            _starHalf = ImageVector.vectorResource(R.drawable.ki_star_half)
        }
        return _starHalf!!
    }
private var _starHalf: ImageVector? = null

@get:Composable
val KiteIcons.StarFilled: ImageVector
    get() {
        if (_starFilled == null) {
            // Names ending in Filled map to drawables with the _f suffix.
            _starFilled = ImageVector.vectorResource(R.drawable.ki_star_f)
        }
        return _starFilled!!
    }
private var _starFilled: ImageVector? = null

@get:Composable
val KiteIcons.Star: ImageVector
    get() {
        if (_star == null) {
            _star = ImageVector.vectorResource(R.drawable.ki_star)
        }
        return _star!!
    }
private var _star: ImageVector? = null

@get:Composable
val KiteIcons.Stamp: ImageVector
    get() {
        if (_stamp == null) {
            _stamp = ImageVector.vectorResource(R.drawable.ki_stamp)
        }
        return _stamp!!
    }
private var _stamp: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckboxIndeterminateFilled: ImageVector
    get() {
        if (_squareCheckboxIndeterminateFilled == null) {
            _squareCheckboxIndeterminateFilled = ImageVector.vectorResource(R.drawable.ki_square_checkbox_indeterminate_f)
        }
        return _squareCheckboxIndeterminateFilled!!
    }
private var _squareCheckboxIndeterminateFilled: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckboxIndeterminate: ImageVector
    get() {
        if (_squareCheckboxIndeterminate == null) {
            _squareCheckboxIndeterminate = ImageVector.vectorResource(R.drawable.ki_square_checkbox_indeterminate)
        }
        return _squareCheckboxIndeterminate!!
    }
private var _squareCheckboxIndeterminate: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckboxFilled: ImageVector
    get() {
        if (_squareCheckboxFilled == null) {
            _squareCheckboxFilled = ImageVector.vectorResource(R.drawable.ki_square_checkbox_f)
        }
        return _squareCheckboxFilled!!
    }
private var _squareCheckboxFilled: ImageVector? = null

@get:Composable
val KiteIcons.SquareCheckbox: ImageVector
    get() {
        if (_squareCheckbox == null) {
            _squareCheckbox = ImageVector.vectorResource(R.drawable.ki_square_checkbox)
        }
        return _squareCheckbox!!
    }
private var _squareCheckbox: ImageVector? = null

@get:Composable
val KiteIcons.SprinklerFilled: ImageVector
    get() {
        if (_sprinklerFilled == null) {
            _sprinklerFilled = ImageVector.vectorResource(R.drawable.ki_sprinkler_f)
        }
        return _sprinklerFilled!!
    }
private var _sprinklerFilled: ImageVector? = null

@get:Composable
val KiteIcons.Sprinkler: ImageVector
    get() {
        if (_sprinkler == null) {
            _sprinkler = ImageVector.vectorResource(R.drawable.ki_sprinkler)
        }
        return _sprinkler!!
    }
private var _sprinkler: ImageVector? = null

@get:Composable
val KiteIcons.SportsFilled: ImageVector
    get() {
        if (_sportsFilled == null) {
            _sportsFilled = ImageVector.vectorResource(R.drawable.ki_sports_f)
        }
        return _sportsFilled!!
    }
private var _sportsFilled: ImageVector? = null

@get:Composable
val KiteIcons.Sports: ImageVector
    get() {
        if (_sports == null) {
            _sports = ImageVector.vectorResource(R.drawable.ki_sports)
        }
        return _sports!!
    }
private var _sports: ImageVector? = null

@get:Composable
val KiteIcons.SpectrumSansFilled: ImageVector
    get() {
        if (_spectrumSansFilled == null) {
            _spectrumSansFilled = ImageVector.vectorResource(R.drawable.ki_spectrum_sans_f)
        }
        return _spectrumSansFilled!!
    }
private var _spectrumSansFilled: ImageVector? = null

@get:Composable
val KiteIcons.SpectrumSans: ImageVector
    get() {
        if (_spectrumSans == null) {
            _spectrumSans = ImageVector.vectorResource(R.drawable.ki_spectrum_sans)
        }
        return _spectrumSans!!
    }
private var _spectrumSans: ImageVector? = null

@get:Composable
val KiteIcons.SpeakerSoundFilled: ImageVector
    get() {
        if (_speakerSoundFilled == null) {
            _speakerSoundFilled = ImageVector.vectorResource(R.drawable.ki_speaker_sound_f)
        }
        return _speakerSoundFilled!!
    }
private var _speakerSoundFilled: ImageVector? = null

@get:Composable
val KiteIcons.SpeakerSound: ImageVector
    get() {
        if (_speakerSound == null) {
            _speakerSound = ImageVector.vectorResource(R.drawable.ki_speaker_sound)
        }
        return _speakerSound!!
    }
private var _speakerSound: ImageVector? = null
