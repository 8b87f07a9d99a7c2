package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Process-wide cache for this icon. Nothing in this file resets it to null, so once loaded the
 * same vector is returned for the rest of the process.
 */
private var _priceTag: ImageVector? = null

public val KiteIcons.PriceTag: ImageVector
    @Composable
    get() {
        // Only the first read loads the drawable. Later reads skip resource parsing, so changes to
        // the resources or theme after that first load are not picked up.
        if (_priceTag == null) {
            _priceTag = ImageVector.vectorResource(R.drawable.ki_price_tag)
        }
        // The non-null assertion holds because the branch above assigns a value on the first read,
        // and nothing here clears it afterwards.
        return _priceTag!!
    }

/**
 * Every property below repeats the same lazy-cache pattern, each with its own backing field. Each
 * "_f" drawable backs the matching "Filled" property.
 */
private var _presentationFilled: ImageVector? = null

public val KiteIcons.PresentationFilled: ImageVector
    @Composable
    get() {
        if (_presentationFilled == null) {
            _presentationFilled = ImageVector.vectorResource(R.drawable.ki_presentation_f)
        }
        return _presentationFilled!!
    }

private var _presentation: ImageVector? = null

public val KiteIcons.Presentation: ImageVector
    @Composable
    get() {
        if (_presentation == null) {
            _presentation = ImageVector.vectorResource(R.drawable.ki_presentation)
        }
        return _presentation!!
    }

private var _precipitationFilled: ImageVector? = null

public val KiteIcons.PrecipitationFilled: ImageVector
    @Composable
    get() {
        if (_precipitationFilled == null) {
            _precipitationFilled = ImageVector.vectorResource(R.drawable.ki_precipitation_f)
        }
        return _precipitationFilled!!
    }

private var _precipitation: ImageVector? = null

public val KiteIcons.Precipitation: ImageVector
    @Composable
    get() {
        if (_precipitation == null) {
            _precipitation = ImageVector.vectorResource(R.drawable.ki_precipitation)
        }
        return _precipitation!!
    }

private var _power: ImageVector? = null

public val KiteIcons.Power: ImageVector
    @Composable
    get() {
        if (_power == null) {
            _power = ImageVector.vectorResource(R.drawable.ki_power)
        }
        return _power!!
    }

private var _plusCircleFilled: ImageVector? = null

public val KiteIcons.PlusCircleFilled: ImageVector
    @Composable
    get() {
        if (_plusCircleFilled == null) {
            _plusCircleFilled = ImageVector.vectorResource(R.drawable.ki_plus_circle_f)
        }
        return _plusCircleFilled!!
    }

private var _plusCircle: ImageVector? = null

public val KiteIcons.PlusCircle: ImageVector
    @Composable
    get() {
        if (_plusCircle == null) {
            _plusCircle = ImageVector.vectorResource(R.drawable.ki_plus_circle)
        }
        return _plusCircle!!
    }

private var _plusAlt: ImageVector? = null

public val KiteIcons.PlusAlt: ImageVector
    @Composable
    get() {
        if (_plusAlt == null) {
            _plusAlt = ImageVector.vectorResource(R.drawable.ki_plus_alt)
        }
        return _plusAlt!!
    }

private var _plus: ImageVector? = null

public val KiteIcons.Plus: ImageVector
    @Composable
    get() {
        if (_plus == null) {
            _plus = ImageVector.vectorResource(R.drawable.ki_plus)
        }
        return _plus!!
    }

private var _plumePodFilled: ImageVector? = null

public val KiteIcons.PlumePodFilled: ImageVector
    @Composable
    get() {
        if (_plumePodFilled == null) {
            _plumePodFilled = ImageVector.vectorResource(R.drawable.ki_plume_pod_f)
        }
        return _plumePodFilled!!
    }

private var _plumePod: ImageVector? = null

public val KiteIcons.PlumePod: ImageVector
    @Composable
    get() {
        if (_plumePod == null) {
            _plumePod = ImageVector.vectorResource(R.drawable.ki_plume_pod)
        }
        return _plumePod!!
    }

private var _playerInPlayerFilled: ImageVector? = null

public val KiteIcons.PlayerInPlayerFilled: ImageVector
    @Composable
    get() {
        if (_playerInPlayerFilled == null) {
            _playerInPlayerFilled = ImageVector.vectorResource(R.drawable.ki_player_in_player_f)
        }
        return _playerInPlayerFilled!!
    }

private var _playerInPlayer: ImageVector? = null

public val KiteIcons.PlayerInPlayer: ImageVector
    @Composable
    get() {
        if (_playerInPlayer == null) {
            _playerInPlayer = ImageVector.vectorResource(R.drawable.ki_player_in_player)
        }
        return _playerInPlayer!!
    }

private var _playFilled: ImageVector? = null

public val KiteIcons.PlayFilled: ImageVector
    @Composable
    get() {
        if (_playFilled == null) {
            _playFilled = ImageVector.vectorResource(R.drawable.ki_play_f)
        }
        return _playFilled!!
    }

private var _playCircleFilled: ImageVector? = null

public val KiteIcons.PlayCircleFilled: ImageVector
    @Composable
    get() {
        if (_playCircleFilled == null) {
            _playCircleFilled = ImageVector.vectorResource(R.drawable.ki_play_circle_f)
        }
        return _playCircleFilled!!
    }

private var _playCircle: ImageVector? = null

public val KiteIcons.PlayCircle: ImageVector
    @Composable
    get() {
        if (_playCircle == null) {
            _playCircle = ImageVector.vectorResource(R.drawable.ki_play_circle)
        }
        // Adding an icon means adding both a nullable backing field and a getter. Sharing one
        // field between two getters would make the second getter return the first icon.
        return _playCircle!!
    }
