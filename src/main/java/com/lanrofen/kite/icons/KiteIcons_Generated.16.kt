package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Icon getters that load each vector from its drawable resource once and then reuse the cached instance.

val KiteIcons.PaymentFilled: ImageVector
    @Composable get() {
        if (_paymentFilled == null) {
            // The vector is built from the resources and theme of the first composition that asks
            // for it, and no later call reloads it. Every caller then shares that one instance for
            // the life of the process.
            _paymentFilled = ImageVector.vectorResource(id = R.drawable.ki_payment_f)
        }
        // This cannot be null here, because the branch above stores a non-null vector whenever the
        // field was empty.
        return _paymentFilled!!
    }
/**
 * File-private top-level cache, where null means not yet loaded. It is declared after the getter,
 * which does not matter because it is read only when the getter runs.
 */
private var _paymentFilled: ImageVector? = null
/**
 * Same load-once pattern as above. Each Filled getter loads the resource ending in _f, and its
 * plain counterpart loads the resource without it.
 */
val KiteIcons.Payment: ImageVector
    @Composable get() {
        if (_payment == null) {
            _payment = ImageVector.vectorResource(id = R.drawable.ki_payment)
        }
        return _payment!!
    }
private var _payment: ImageVector? = null
val KiteIcons.PauseFilled: ImageVector
    @Composable get() {
        if (_pauseFilled == null) {
            _pauseFilled = ImageVector.vectorResource(id = R.drawable.ki_pause_f)
        }
        return _pauseFilled!!
    }
private var _pauseFilled: ImageVector? = null
val KiteIcons.PauseCircleFilled: ImageVector
    @Composable get() {
        if (_pauseCircleFilled == null) {
            _pauseCircleFilled = ImageVector.vectorResource(id = R.drawable.ki_pause_circle_f)
        }
        return _pauseCircleFilled!!
    }
private var _pauseCircleFilled: ImageVector? = null
val KiteIcons.PauseCircle: ImageVector
    @Composable get() {
        if (_pauseCircle == null) {
            _pauseCircle = ImageVector.vectorResource(id = R.drawable.ki_pause_circle)
        }
        return _pauseCircle!!
    }
private var _pauseCircle: ImageVector? = null
val KiteIcons.Pause: ImageVector
    @Composable get() {
        if (_pause == null) {
            _pause = ImageVector.vectorResource(id = R.drawable.ki_pause)
        }
        return _pause!!
    }
private var _pause: ImageVector? = null
val KiteIcons.PackageFilled: ImageVector
    @Composable get() {
        if (_packageFilled == null) {
            _packageFilled = ImageVector.vectorResource(id = R.drawable.ki_package_f)
        }
        return _packageFilled!!
    }
private var _packageFilled: ImageVector? = null
val KiteIcons.Package: ImageVector
    @Composable get() {
        if (_package == null) {
            _package = ImageVector.vectorResource(id = R.drawable.ki_package)
        }
        return _package!!
    }
private var _package: ImageVector? = null
val KiteIcons.OutletFilled: ImageVector
    @Composable get() {
        if (_outletFilled == null) {
            _outletFilled = ImageVector.vectorResource(id = R.drawable.ki_outlet_f)
        }
        return _outletFilled!!
    }
private var _outletFilled: ImageVector? = null
val KiteIcons.Outlet: ImageVector
    @Composable get() {
        if (_outlet == null) {
            _outlet = ImageVector.vectorResource(id = R.drawable.ki_outlet)
        }
        return _outlet!!
    }
private var _outlet: ImageVector? = null
val KiteIcons.OutageFilled: ImageVector
    @Composable get() {
        if (_outageFilled == null) {
            _outageFilled = ImageVector.vectorResource(id = R.drawable.ki_outage_f)
        }
        return _outageFilled!!
    }
private var _outageFilled: ImageVector? = null
val KiteIcons.Outage: ImageVector
    @Composable get() {
        if (_outage == null) {
            _outage = ImageVector.vectorResource(id = R.drawable.ki_outage)
        }
        return _outage!!
    }
private var _outage: ImageVector? = null
val KiteIcons.OtherFilled: ImageVector
    @Composable get() {
        if (_otherFilled == null) {
            _otherFilled = ImageVector.vectorResource(id = R.drawable.ki_other_f)
        }
        return _otherFilled!!
    }
private var _otherFilled: ImageVector? = null
val KiteIcons.Other: ImageVector
    @Composable get() {
        if (_other == null) {
            _other = ImageVector.vectorResource(id = R.drawable.ki_other)
        }
        return _other!!
    }
private var _other: ImageVector? = null
val KiteIcons.OtaCross: ImageVector
    @Composable get() {
        if (_otaCross == null) {
            _otaCross = ImageVector.vectorResource(id = R.drawable.ki_ota_cross)
        }
        return _otaCross!!
    }
private var _otaCross: ImageVector? = null
val KiteIcons.Ota: ImageVector
    @Composable get() {
        if (_ota == null) {
            _ota = ImageVector.vectorResource(id = R.drawable.ki_ota)
        }
        return _ota!!
    }
private var _ota: ImageVector? = null
val KiteIcons.OpenPackageFilled: ImageVector
    @Composable get() {
        if (_openPackageFilled == null) {
            _openPackageFilled = ImageVector.vectorResource(id = R.drawable.ki_open_package_f)
        }
        return _openPackageFilled!!
    }
private var _openPackageFilled: ImageVector? = null
val KiteIcons.OpenPackage: ImageVector
    @Composable get() {
        if (_openPackage == null) {
            _openPackage = ImageVector.vectorResource(id = R.drawable.ki_open_package)
        }
        return _openPackage!!
    }
private var _openPackage: ImageVector? = null
