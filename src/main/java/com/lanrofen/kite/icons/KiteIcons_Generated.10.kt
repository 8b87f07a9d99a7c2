package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached KiteIcons icon properties, each loaded from its drawable on first use.

@Suppress("ObjectPropertyName")
public val KiteIcons.SimCardFilled: ImageVector
    @Composable get() {
        // The first read builds the vector from its drawable; every later read returns that same
        // stored instance, for any caller.
        if (_simCardFilled == null) {
            _simCardFilled = ImageVector.vectorResource(R.drawable.ki_sim_card_f)
        }
        // The value is non-null here, because the branch above assigns it whenever it was still
        // null.
        return _simCardFilled!!
    }

/**
 * The backing field lives at file level for the whole process, holds at most one vector, and is
 * never reset to null by this file.
 */
private var _simCardFilled: ImageVector? = null

/**
 * Every property below repeats the SimCardFilled pattern, one getter with its own backing field
 * per drawable.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SimCard: ImageVector
    @Composable get() {
        if (_simCard == null) {
            _simCard = ImageVector.vectorResource(R.drawable.ki_sim_card)
        }
        return _simCard!!
    }

private var _simCard: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Signature: ImageVector
    @Composable get() {
        if (_signature == null) {
            _signature = ImageVector.vectorResource(R.drawable.ki_signature)
        }
        return _signature!!
    }

private var _signature: ImageVector? = null

/**
 * The Filled variants load the drawable with the _f suffix; each unsuffixed twin loads the
 * drawable without it.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.SignalFilled: ImageVector
    @Composable get() {
        if (_signalFilled == null) {
            _signalFilled = ImageVector.vectorResource(R.drawable.ki_signal_f)
        }
        return _signalFilled!!
    }

private var _signalFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Signal: ImageVector
    @Composable get() {
        if (_signal == null) {
            _signal = ImageVector.vectorResource(R.drawable.ki_signal)
        }
        return _signal!!
    }

private var _signal: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SignLanguage: ImageVector
    @Composable get() {
        if (_signLanguage == null) {
            _signLanguage = ImageVector.vectorResource(R.drawable.ki_sign_language)
        }
        return _signLanguage!!
    }

private var _signLanguage: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCartFilled: ImageVector
    @Composable get() {
        if (_shoppingCartFilled == null) {
            _shoppingCartFilled = ImageVector.vectorResource(R.drawable.ki_shopping_cart_f)
        }
        return _shoppingCartFilled!!
    }

private var _shoppingCartFilled: ImageVector? = null

/**
 * ShoppingCartAdd has its own drawable and backing field, separate from ShoppingCart.
 */
@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCartAdd: ImageVector
    @Composable get() {
        if (_shoppingCartAdd == null) {
            _shoppingCartAdd = ImageVector.vectorResource(R.drawable.ki_shopping_cart_add)
        }
        return _shoppingCartAdd!!
    }

private var _shoppingCartAdd: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShoppingCart: ImageVector
    @Composable get() {
        if (_shoppingCart == null) {
            _shoppingCart = ImageVector.vectorResource(R.drawable.ki_shopping_cart)
        }
        return _shoppingCart!!
    }

private var _shoppingCart: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShieldFilled: ImageVector
    @Composable get() {
        if (_shieldFilled == null) {
            _shieldFilled = ImageVector.vectorResource(R.drawable.ki_shield_f)
        }
        return _shieldFilled!!
    }

private var _shieldFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Shield: ImageVector
    @Composable get() {
        if (_shield == null) {
            _shield = ImageVector.vectorResource(R.drawable.ki_shield)
        }
        return _shield!!
    }

private var _shield: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.ShareFilled: ImageVector
    @Composable get() {
        if (_shareFilled == null) {
            _shareFilled = ImageVector.vectorResource(R.drawable.ki_share_f)
        }
        return _shareFilled!!
    }

private var _shareFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Share: ImageVector
    @Composable get() {
        if (_share == null) {
            _share = ImageVector.vectorResource(R.drawable.ki_share)
        }
        return _share!!
    }

private var _share: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SettingsFilled: ImageVector
    @Composable get() {
        if (_settingsFilled == null) {
            _settingsFilled = ImageVector.vectorResource(R.drawable.ki_settings_f)
        }
        return _settingsFilled!!
    }

private var _settingsFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.Settings: ImageVector
    @Composable get() {
        if (_settings == null) {
            _settings = ImageVector.vectorResource(R.drawable.ki_settings)
        }
        return _settings!!
    }

private var _settings: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SetTopBoxFilled: ImageVector
    @Composable get() {
        if (_setTopBoxFilled == null) {
            _setTopBoxFilled = ImageVector.vectorResource(R.drawable.ki_set_top_box_f)
        }
        return _setTopBoxFilled!!
    }

private var _setTopBoxFilled: ImageVector? = null

@Suppress("ObjectPropertyName")
public val KiteIcons.SetTopBox: ImageVector
    @Composable get() {
        if (_setTopBox == null) {
            _setTopBox = ImageVector.vectorResource(R.drawable.ki_set_top_box)
        }
        return _setTopBox!!
    }

private var _setTopBox: ImageVector? = null
