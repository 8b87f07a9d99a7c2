package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Kite icon accessors. Each cached icon is loaded from its drawable the first
// time it is read, then returned from its backing field.

private var _clockFilled: ImageVector? = null
/**
 * Each accessor reads only its own backing field. Reading ClockFilled does not load any other
 * icon.
 */
public val KiteIcons.ClockFilled: ImageVector
    /**
     * The getter must be composable because ImageVector.vectorResource reads resources from the
     * current composition. So the first read of each icon has to happen inside a composable.
     */
    @Composable
    get() {
        if (_clockFilled == null) {
            // The vector is parsed once and kept in a file-level field for the life of the
            // process. Nothing in this file clears it, so it is not reloaded when resources
            // change, such as after a theme or density change.
            _clockFilled = ImageVector.vectorResource(R.drawable.ki_clock_f)
        }
        // The field cannot be null here, because the branch above assigns it whenever it was null.
        return _clockFilled!!
    }

/**
 * Every accessor below follows the same pattern, with its own private field and drawable. A new
 * icon needs its own field, because sharing one field would hand back whichever icon was loaded
 * first.
 */
private var _cloud: ImageVector? = null
public val KiteIcons.Cloud: ImageVector
    @Composable
    get() {
        if (_cloud == null) {
            _cloud = ImageVector.vectorResource(R.drawable.ki_cloud)
        }
        return _cloud!!
    }

private var _cloudFilled: ImageVector? = null
public val KiteIcons.CloudFilled: ImageVector
    @Composable
    get() {
        if (_cloudFilled == null) {
            _cloudFilled = ImageVector.vectorResource(R.drawable.ki_cloud_f)
        }
        return _cloudFilled!!
    }

private var _coffeeMaker: ImageVector? = null
public val KiteIcons.CoffeeMaker: ImageVector
    @Composable
    get() {
        if (_coffeeMaker == null) {
            _coffeeMaker = ImageVector.vectorResource(R.drawable.ki_coffee_maker)
        }
        return _coffeeMaker!!
    }

private var _coffeeMakerFilled: ImageVector? = null
public val KiteIcons.CoffeeMakerFilled: ImageVector
    @Composable
    get() {
        if (_coffeeMakerFilled == null) {
            _coffeeMakerFilled = ImageVector.vectorResource(R.drawable.ki_coffee_maker_f)
        }
        return _coffeeMakerFilled!!
    }

private var _collapse: ImageVector? = null
public val KiteIcons.Collapse: ImageVector
    @Composable
    get() {
        if (_collapse == null) {
            _collapse = ImageVector.vectorResource(R.drawable.ki_collapse)
        }
        return _collapse!!
    }

private var _command: ImageVector? = null
public val KiteIcons.Command: ImageVector
    @Composable
    get() {
        if (_command == null) {
            _command = ImageVector.vectorResource(R.drawable.ki_command)
        }
        return _command!!
    }

private var _compass: ImageVector? = null
public val KiteIcons.Compass: ImageVector
    @Composable
    get() {
        if (_compass == null) {
            _compass = ImageVector.vectorResource(R.drawable.ki_compass)
        }
        return _compass!!
    }

private var _compassFilled: ImageVector? = null
public val KiteIcons.CompassFilled: ImageVector
    @Composable
    get() {
        if (_compassFilled == null) {
            _compassFilled = ImageVector.vectorResource(R.drawable.ki_compass_f)
        }
        return _compassFilled!!
    }

private var _compose: ImageVector? = null
public val KiteIcons.Compose: ImageVector
    @Composable
    get() {
        if (_compose == null) {
            _compose = ImageVector.vectorResource(R.drawable.ki_compose)
        }
        return _compose!!
    }

private var _composeFilled: ImageVector? = null
public val KiteIcons.ComposeFilled: ImageVector
    @Composable
    get() {
        if (_composeFilled == null) {
            _composeFilled = ImageVector.vectorResource(R.drawable.ki_compose_f)
        }
        return _composeFilled!!
    }

private var _copy: ImageVector? = null
public val KiteIcons.Copy: ImageVector
    @Composable
    get() {
        if (_copy == null) {
            _copy = ImageVector.vectorResource(R.drawable.ki_copy)
        }
        return _copy!!
    }

private var _copyFilled: ImageVector? = null
public val KiteIcons.CopyFilled: ImageVector
    @Composable
    get() {
        if (_copyFilled == null) {
            _copyFilled = ImageVector.vectorResource(R.drawable.ki_copy_f)
        }
        return _copyFilled!!
    }

private var _coronavirus: ImageVector? = null
public val KiteIcons.Coronavirus: ImageVector
    @Composable
    get() {
        if (_coronavirus == null) {
            _coronavirus = ImageVector.vectorResource(R.drawable.ki_coronavirus)
        }
        return _coronavirus!!
    }

private var _cpu: ImageVector? = null
public val KiteIcons.Cpu: ImageVector
    @Composable
    get() {
        if (_cpu == null) {
            _cpu = ImageVector.vectorResource(R.drawable.ki_cpu)
        }
        return _cpu!!
    }

private var _creditCard: ImageVector? = null
public val KiteIcons.CreditCard: ImageVector
    @Composable
    get() {
        if (_creditCard == null) {
            _creditCard = ImageVector.vectorResource(R.drawable.ki_credit_card)
        }
        return _creditCard!!
    }

private var _creditCardFilled: ImageVector? = null
public val KiteIcons.CreditCardFilled: ImageVector
    @Composable
    get() {
        if (_creditCardFilled == null) {
            _creditCardFilled = ImageVector.vectorResource(R.drawable.ki_credit_card_f)
        }
        return _creditCardFilled!!
    }

private var _creditCardFail: ImageVector? = null
public val KiteIcons.CreditCardFail: ImageVector
    @Composable
    get() {
        if (_creditCardFail == null) {
            _creditCardFail = ImageVector.vectorResource(R.drawable.ki_credit_card_fail)
        }
        return _creditCardFail!!
    }
