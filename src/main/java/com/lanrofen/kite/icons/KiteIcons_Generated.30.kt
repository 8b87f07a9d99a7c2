package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated icon accessors: each icon's vector is loaded on first use and cached in a private field.

private var _batteryEmpty: ImageVector? = null

/**
 * Once the field is filled, nothing in this file resets it, so every later call returns the
 * instance loaded on first use.
 */
val KiteIcons.BatteryEmpty: ImageVector
	@Composable get() {
		if (_batteryEmpty == null) {
			_batteryEmpty = ImageVector.vectorResource(R.drawable.ki_battery_empty)
		}
		// The !! cannot fail here: the field was either already non-null or was assigned just
		// above from vectorResource, which returns a non-null ImageVector.
		return _batteryEmpty!!
	}

private var _batteryFull: ImageVector? = null

val KiteIcons.BatteryFull: ImageVector
	@Composable get() {
		if (_batteryFull == null) {
			_batteryFull = ImageVector.vectorResource(R.drawable.ki_battery_full)
		}
		return _batteryFull!!
	}

private var _batteryHalf: ImageVector? = null

val KiteIcons.BatteryHalf: ImageVector
	@Composable get() {
		if (_batteryHalf == null) {
			_batteryHalf = ImageVector.vectorResource(R.drawable.ki_battery_half)
		}
		return _batteryHalf!!
	}

private var _batteryWifi7: ImageVector? = null

val KiteIcons.BatteryWifi7: ImageVector
	@Composable get() {
		if (_batteryWifi7 == null) {
			// Resource names are the property name in snake_case with a ki_ prefix; a digit gets
			// its own segment, as in BatteryWifi7 to ki_battery_wifi_7.
			_batteryWifi7 = ImageVector.vectorResource(R.drawable.ki_battery_wifi_7)
		}
		return _batteryWifi7!!
	}

private var _batteryWifi7Filled: ImageVector? = null

val KiteIcons.BatteryWifi7Filled: ImageVector
	@Composable get() {
		if (_batteryWifi7Filled == null) {
			// Filled variants map to the same resource name with an _f suffix, as in
			// ki_battery_wifi_7_f.
			_batteryWifi7Filled = ImageVector.vectorResource(R.drawable.ki_battery_wifi_7_f)
		}
		return _batteryWifi7Filled!!
	}

private var _billing: ImageVector? = null

val KiteIcons.Billing: ImageVector
	@Composable get() {
		if (_billing == null) {
			_billing = ImageVector.vectorResource(R.drawable.ki_billing)
		}
		return _billing!!
	}

private var _billingFilled: ImageVector? = null

val KiteIcons.BillingFilled: ImageVector
	@Composable get() {
		if (_billingFilled == null) {
			_billingFilled = ImageVector.vectorResource(R.drawable.ki_billing_f)
		}
		return _billingFilled!!
	}

private var _biometrics: ImageVector? = null

val KiteIcons.Biometrics: ImageVector
	@Composable get() {
		if (_biometrics == null) {
			_biometrics = ImageVector.vectorResource(R.drawable.ki_biometrics)
		}
		return _biometrics!!
	}

private var _blockSender: ImageVector? = null

val KiteIcons.BlockSender: ImageVector
	@Composable get() {
		if (_blockSender == null) {
			_blockSender = ImageVector.vectorResource(R.drawable.ki_block_sender)
		}
		return _blockSender!!
	}

private var _bold: ImageVector? = null

val KiteIcons.Bold: ImageVector
	@Composable get() {
		if (_bold == null) {
			_bold = ImageVector.vectorResource(R.drawable.ki_bold)
		}
		return _bold!!
	}

private var _bookmark: ImageVector? = null

val KiteIcons.Bookmark: ImageVector
	@Composable get() {
		if (_bookmark == null) {
			_bookmark = ImageVector.vectorResource(R.drawable.ki_bookmark)
		}
		return _bookmark!!
	}

private var _bookmarkFilled: ImageVector? = null

val KiteIcons.BookmarkFilled: ImageVector
	@Composable get() {
		if (_bookmarkFilled == null) {
			_bookmarkFilled = ImageVector.vectorResource(R.drawable.ki_bookmark_f)
		}
		return _bookmarkFilled!!
	}

private var _brokenImage: ImageVector? = null

val KiteIcons.BrokenImage: ImageVector
	@Composable get() {
		if (_brokenImage == null) {
			_brokenImage = ImageVector.vectorResource(R.drawable.ki_broken_image)
		}
		return _brokenImage!!
	}

private var _brokenImageFilled: ImageVector? = null

val KiteIcons.BrokenImageFilled: ImageVector
	@Composable get() {
		if (_brokenImageFilled == null) {
			_brokenImageFilled = ImageVector.vectorResource(R.drawable.ki_broken_image_f)
		}
		return _brokenImageFilled!!
	}

private var _bug: ImageVector? = null

val KiteIcons.Bug: ImageVector
	@Composable get() {
		if (_bug == null) {
			_bug = ImageVector.vectorResource(R.drawable.ki_bug)
		}
		return _bug!!
	}

private var _bugFilled: ImageVector? = null

val KiteIcons.BugFilled: ImageVector
	@Composable get() {
		if (_bugFilled == null) {
			_bugFilled = ImageVector.vectorResource(R.drawable.ki_bug_f)
		}
		return _bugFilled!!
	}

private var _calculator: ImageVector? = null

val KiteIcons.Calculator: ImageVector
	@Composable get() {
		if (_calculator == null) {
			_calculator = ImageVector.vectorResource(R.drawable.ki_calculator)
		}
		return _calculator!!
	}
