package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// ── Backing properties ────────────────────────────────────────

private var _filter: ImageVector? = null
/**
 * Each cache field starts null and is only ever assigned a non-null vector, never cleared. So it
 * keeps the first icon loaded for the rest of the process, even if resources change later.
 */
private var _filterFilled: ImageVector? = null
private var _flag: ImageVector? = null
private var _flagFilled: ImageVector? = null
private var _flame: ImageVector? = null
private var _folder: ImageVector? = null
private var _folderFilled: ImageVector? = null
private var _fullScreen: ImageVector? = null
private var _fullScreenFilled: ImageVector? = null
private var _fullScreenReturn: ImageVector? = null
private var _fullScreenReturnFilled: ImageVector? = null
private var _gameConsole: ImageVector? = null
private var _gameConsoleFilled: ImageVector? = null
private var _fiberFilled: ImageVector? = null
private var _forward: ImageVector? = null
private var _freightTruck: ImageVector? = null
private var _freightTruckFilled: ImageVector? = null

// ── F ────────────────────────────────────────────────────────

val KiteIcons.Filter: ImageVector
    @Composable get() {
        if (_filter == null) {
            // The resource is parsed only on the first read. Every later read, from any screen,
            // returns the cached vector without touching resources again.
            _filter = ImageVector.vectorResource(R.drawable.ki_filter)
        }
        // The non-null assertion cannot throw: the branch above has just filled the field, and
        // nothing in this file sets it back to null.
        return _filter!!
    }

/**
 * Filled variants read the drawable with the same base name plus an "_f" suffix, e.g. Filter uses
 * ki_filter and FilterFilled uses ki_filter_f.
 */
val KiteIcons.FilterFilled: ImageVector
    @Composable get() {
        if (_filterFilled == null) {
            _filterFilled = ImageVector.vectorResource(R.drawable.ki_filter_f)
        }
        return _filterFilled!!
    }

val KiteIcons.Flag: ImageVector
    @Composable get() {
        if (_flag == null) {
            _flag = ImageVector.vectorResource(R.drawable.ki_flag)
        }
        return _flag!!
    }

val KiteIcons.FlagFilled: ImageVector
    @Composable get() {
        if (_flagFilled == null) {
            _flagFilled = ImageVector.vectorResource(R.drawable.ki_flag_f)
        }
        return _flagFilled!!
    }

val KiteIcons.Flame: ImageVector
    @Composable get() {
        if (_flame == null) {
            _flame = ImageVector.vectorResource(R.drawable.ki_flame)
        }
        return _flame!!
    }

val KiteIcons.Folder: ImageVector
    @Composable get() {
        if (_folder == null) {
            _folder = ImageVector.vectorResource(R.drawable.ki_folder)
        }
        return _folder!!
    }

val KiteIcons.FolderFilled: ImageVector
    @Composable get() {
        if (_folderFilled == null) {
            _folderFilled = ImageVector.vectorResource(R.drawable.ki_folder_f)
        }
        return _folderFilled!!
    }

val KiteIcons.Forward: ImageVector
    @Composable get() {
        if (_forward == null) {
            _forward = ImageVector.vectorResource(R.drawable.ki_forward)
        }
        return _forward!!
    }

val KiteIcons.FreightTruck: ImageVector
    @Composable get() {
        if (_freightTruck == null) {
            _freightTruck = ImageVector.vectorResource(R.drawable.ki_freight_truck)
        }
        return _freightTruck!!
    }

val KiteIcons.FreightTruckFilled: ImageVector
    @Composable get() {
        if (_freightTruckFilled == null) {
            _freightTruckFilled = ImageVector.vectorResource(R.drawable.ki_freight_truck_f)
        }
        return _freightTruckFilled!!
    }

val KiteIcons.FullScreen: ImageVector
    @Composable get() {
        if (_fullScreen == null) {
            _fullScreen = ImageVector.vectorResource(R.drawable.ki_full_screen)
        }
        return _fullScreen!!
    }

val KiteIcons.FullScreenFilled: ImageVector
    @Composable get() {
        if (_fullScreenFilled == null) {
            _fullScreenFilled = ImageVector.vectorResource(R.drawable.ki_full_screen_f)
        }
        return _fullScreenFilled!!
    }

val KiteIcons.FullScreenReturn: ImageVector
    @Composable get() {
        if (_fullScreenReturn == null) {
            _fullScreenReturn = ImageVector.vectorResource(R.drawable.ki_full_screen_return)
        }
        return _fullScreenReturn!!
    }

val KiteIcons.FullScreenReturnFilled: ImageVector
    @Composable get() {
        if (_fullScreenReturnFilled == null) {
            _fullScreenReturnFilled = ImageVector.vectorResource(R.drawable.ki_full_screen_return_f)
        }
        return _fullScreenReturnFilled!!
    }

// ── G ────────────────────────────────────────────────────────

val KiteIcons.GameConsole: ImageVector
    @Composable get() {
        if (_gameConsole == null) {
            _gameConsole = ImageVector.vectorResource(R.drawable.ki_game_console)
        }
        return _gameConsole!!
    }

val KiteIcons.GameConsoleFilled: ImageVector
    @Composable get() {
        if (_gameConsoleFilled == null) {
            _gameConsoleFilled = ImageVector.vectorResource(R.drawable.ki_game_console_f)
        }
        return _gameConsoleFilled!!
    }

val KiteIcons.FiberFilled: ImageVector
    @Composable get() {
        if (_fiberFilled == null) {
            _fiberFilled = ImageVector.vectorResource(R.drawable.ki_fiber_f)
        }
        return _fiberFilled!!
    }
