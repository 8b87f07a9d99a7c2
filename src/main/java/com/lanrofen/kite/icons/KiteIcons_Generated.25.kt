package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Lazily cached vector getters for the customer, dark mode, dashboard, date of birth,
// desktop, dew point, dislike and credit card success icons. Each getter loads its
// vector from the drawable resources on first use and returns the cached value afterwards.

private var _creditCardSuccess: ImageVector? = null
/**
 * The backing field is top-level, so one cached vector is shared by every caller and every
 * composition, not kept per screen.
 */
val KiteIcons.CreditCardSuccess: ImageVector
    @Composable get() {
        // Nothing in this file resets the field, so later resource or configuration changes still
        // return the vector loaded on first use.
        if (_creditCardSuccess == null) {
            _creditCardSuccess = ImageVector.vectorResource(R.drawable.ki_credit_card_success)
        }
        // Non-null here because the branch above sets the field and nothing in this file sets it
        // back to null.
        return _creditCardSuccess!!
    }

/**
 * Each icon keeps its own nullable field, so icons load one at a time as they are first read, not
 * all together.
 */
private var _customer: ImageVector? = null
val KiteIcons.Customer: ImageVector
    @Composable get() {
        if (_customer == null) {
            _customer = ImageVector.vectorResource(R.drawable.ki_customer)
        }
        return _customer!!
    }

private var _customerFilled: ImageVector? = null
val KiteIcons.CustomerFilled: ImageVector
    @Composable get() {
        if (_customerFilled == null) {
            // Filled variants load the drawable with the _f suffix. The outline getter uses the
            // same name without it.
            _customerFilled = ImageVector.vectorResource(R.drawable.ki_customer_f)
        }
        return _customerFilled!!
    }

private var _customerMultiSettings: ImageVector? = null
val KiteIcons.CustomerMultiSettings: ImageVector
    @Composable get() {
        if (_customerMultiSettings == null) {
            _customerMultiSettings = ImageVector.vectorResource(R.drawable.ki_customer_multi_settings)
        }
        return _customerMultiSettings!!
    }

private var _customerMultiSettingsFilled: ImageVector? = null
val KiteIcons.CustomerMultiSettingsFilled: ImageVector
    @Composable get() {
        if (_customerMultiSettingsFilled == null) {
            _customerMultiSettingsFilled = ImageVector.vectorResource(R.drawable.ki_customer_multi_settings_f)
        }
        return _customerMultiSettingsFilled!!
    }

private var _customerPrevious: ImageVector? = null
val KiteIcons.CustomerPrevious: ImageVector
    @Composable get() {
        if (_customerPrevious == null) {
            _customerPrevious = ImageVector.vectorResource(R.drawable.ki_customer_previous)
        }
        return _customerPrevious!!
    }

private var _customerPreviousFilled: ImageVector? = null
val KiteIcons.CustomerPreviousFilled: ImageVector
    @Composable get() {
        if (_customerPreviousFilled == null) {
            _customerPreviousFilled = ImageVector.vectorResource(R.drawable.ki_customer_previous_f)
        }
        return _customerPreviousFilled!!
    }

private var _darkMode: ImageVector? = null
val KiteIcons.DarkMode: ImageVector
    @Composable get() {
        if (_darkMode == null) {
            _darkMode = ImageVector.vectorResource(R.drawable.ki_dark_mode)
        }
        return _darkMode!!
    }

private var _darkModeFilled: ImageVector? = null
val KiteIcons.DarkModeFilled: ImageVector
    @Composable get() {
        if (_darkModeFilled == null) {
            _darkModeFilled = ImageVector.vectorResource(R.drawable.ki_dark_mode_f)
        }
        return _darkModeFilled!!
    }

private var _dashboard: ImageVector? = null
val KiteIcons.Dashboard: ImageVector
    @Composable get() {
        if (_dashboard == null) {
            _dashboard = ImageVector.vectorResource(R.drawable.ki_dashboard)
        }
        return _dashboard!!
    }

private var _dashboardFilled: ImageVector? = null
val KiteIcons.DashboardFilled: ImageVector
    @Composable get() {
        if (_dashboardFilled == null) {
            _dashboardFilled = ImageVector.vectorResource(R.drawable.ki_dashboard_f)
        }
        return _dashboardFilled!!
    }

private var _dateOfBirth: ImageVector? = null
val KiteIcons.DateOfBirth: ImageVector
    @Composable get() {
        if (_dateOfBirth == null) {
            _dateOfBirth = ImageVector.vectorResource(R.drawable.ki_date_of_birth)
        }
        return _dateOfBirth!!
    }

private var _desktop: ImageVector? = null
val KiteIcons.Desktop: ImageVector
    @Composable get() {
        if (_desktop == null) {
            _desktop = ImageVector.vectorResource(R.drawable.ki_desktop)
        }
        return _desktop!!
    }

private var _desktopFilled: ImageVector? = null
val KiteIcons.DesktopFilled: ImageVector
    @Composable get() {
        if (_desktopFilled == null) {
            _desktopFilled = ImageVector.vectorResource(R.drawable.ki_desktop_f)
        }
        return _desktopFilled!!
    }

private var _dewPoint: ImageVector? = null
val KiteIcons.DewPoint: ImageVector
    @Composable get() {
        if (_dewPoint == null) {
            _dewPoint = ImageVector.vectorResource(R.drawable.ki_dew_point)
        }
        return _dewPoint!!
    }

private var _dewPointFilled: ImageVector? = null
val KiteIcons.DewPointFilled: ImageVector
    @Composable get() {
        if (_dewPointFilled == null) {
            _dewPointFilled = ImageVector.vectorResource(R.drawable.ki_dew_point_f)
        }
        return _dewPointFilled!!
    }

private var _dislike: ImageVector? = null
val KiteIcons.Dislike: ImageVector
    @Composable get() {
        if (_dislike == null) {
            _dislike = ImageVector.vectorResource(R.drawable.ki_dislike)
        }
        return _dislike!!
    }
