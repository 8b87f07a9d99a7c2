package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached icon vectors, each loaded from its drawable on first use.
private var _governmentBuilding: ImageVector? = null
private var _grid: ImageVector? = null
private var _gridFilled: ImageVector? = null
private var _guide: ImageVector? = null
private var _hand: ImageVector? = null
private var _headphones: ImageVector? = null
private var _heart: ImageVector? = null
private var _heartCross: ImageVector? = null
private var _heartFilled: ImageVector? = null
private var _highPriority: ImageVector? = null
private var _home: ImageVector? = null
private var _homeAppliance: ImageVector? = null
private var _homeApplianceFilled: ImageVector? = null
private var _homeCamera: ImageVector? = null
private var _homeCameraFilled: ImageVector? = null
private var _homeFilled: ImageVector? = null
private var _homeSpeaker: ImageVector? = null

val KiteIcons.HomeSpeaker: ImageVector
    @Composable get() {
        // The first read fills the cache and every later read returns that same instance, so a
        // vector built under one configuration is kept for the rest of the process.
        if (_homeSpeaker == null) {
            _homeSpeaker = ImageVector.vectorResource(R.drawable.ki_home_speaker)
        }
        // The non-null assertion is needed because a mutable top-level var cannot be smart-cast
        // after the null check.
        return _homeSpeaker!!
    }

val KiteIcons.HomeFilled: ImageVector
    @Composable get() {
        if (_homeFilled == null) {
            // Filled variants load the drawable whose name ends in _f rather than a separate
            // "filled" name.
            _homeFilled = ImageVector.vectorResource(R.drawable.ki_home_f)
        }
        return _homeFilled!!
    }

val KiteIcons.HomeCameraFilled: ImageVector
    @Composable get() {
        if (_homeCameraFilled == null) {
            _homeCameraFilled = ImageVector.vectorResource(R.drawable.ki_home_camera_f)
        }
        return _homeCameraFilled!!
    }

val KiteIcons.HomeCamera: ImageVector
    @Composable get() {
        if (_homeCamera == null) {
            _homeCamera = ImageVector.vectorResource(R.drawable.ki_home_camera)
        }
        return _homeCamera!!
    }

val KiteIcons.HomeApplianceFilled: ImageVector
    @Composable get() {
        if (_homeApplianceFilled == null) {
            _homeApplianceFilled = ImageVector.vectorResource(R.drawable.ki_home_appliance_f)
        }
        return _homeApplianceFilled!!
    }

val KiteIcons.HomeAppliance: ImageVector
    @Composable get() {
        if (_homeAppliance == null) {
            _homeAppliance = ImageVector.vectorResource(R.drawable.ki_home_appliance)
        }
        return _homeAppliance!!
    }

val KiteIcons.Home: ImageVector
    @Composable get() {
        if (_home == null) {
            _home = ImageVector.vectorResource(R.drawable.ki_home)
        }
        return _home!!
    }

val KiteIcons.HighPriority: ImageVector
    @Composable get() {
        if (_highPriority == null) {
            _highPriority = ImageVector.vectorResource(R.drawable.ki_high_priority)
        }
        return _highPriority!!
    }

val KiteIcons.HeartFilled: ImageVector
    @Composable get() {
        if (_heartFilled == null) {
            _heartFilled = ImageVector.vectorResource(R.drawable.ki_heart_f)
        }
        return _heartFilled!!
    }

val KiteIcons.HeartCross: ImageVector
    @Composable get() {
        if (_heartCross == null) {
            _heartCross = ImageVector.vectorResource(R.drawable.ki_heart_cross)
        }
        return _heartCross!!
    }

val KiteIcons.Heart: ImageVector
    @Composable get() {
        if (_heart == null) {
            _heart = ImageVector.vectorResource(R.drawable.ki_heart)
        }
        return _heart!!
    }

val KiteIcons.Headphones: ImageVector
    @Composable get() {
        if (_headphones == null) {
            _headphones = ImageVector.vectorResource(R.drawable.ki_headphones)
        }
        return _headphones!!
    }

val KiteIcons.Hand: ImageVector
    @Composable get() {
        if (_hand == null) {
            _hand = ImageVector.vectorResource(R.drawable.ki_hand)
        }
        return _hand!!
    }

val KiteIcons.Guide: ImageVector
    @Composable get() {
        if (_guide == null) {
            _guide = ImageVector.vectorResource(R.drawable.ki_guide)
        }
        return _guide!!
    }

val KiteIcons.GridFilled: ImageVector
    @Composable get() {
        if (_gridFilled == null) {
            _gridFilled = ImageVector.vectorResource(R.drawable.ki_grid_f)
        }
        return _gridFilled!!
    }

val KiteIcons.Grid: ImageVector
    @Composable get() {
        if (_grid == null) {
            _grid = ImageVector.vectorResource(R.drawable.ki_grid)
        }
        return _grid!!
    }

val KiteIcons.GovernmentBuilding: ImageVector
    @Composable get() {
        if (_governmentBuilding == null) {
            _governmentBuilding = ImageVector.vectorResource(R.drawable.ki_government_building)
        }
        return _governmentBuilding!!
    }
