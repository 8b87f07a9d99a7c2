package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector getters from MobileFilled through Map, each loading its drawable once.
public val KiteIcons.MobileFilled: ImageVector
  /**
   * This getter is composable because vectorResource needs a composition to resolve the drawable.
   * On a cache hit, no composable call is made.
   */
  @Composable
  get() {
    // The !! is needed because a mutable top-level var cannot be smart-cast after the null check.
    if (_mobileFilled != null) return _mobileFilled!!
    // The vector is built from the resources and theme of the first caller's composition. Later
    // callers get that same instance, even after a configuration change.
    return ImageVector.vectorResource(R.drawable.ki_mobile_f).also { _mobileFilled = it }
  }

/**
 * Null means not yet loaded. Nothing here ever clears it, so once set it lasts for the whole
 * process and is shared by every composition. Each icon below follows the same pattern with its
 * own private slot.
 */
private var _mobileFilled: ImageVector? = null

public val KiteIcons.Mobile: ImageVector
  @Composable
  get() {
    if (_mobile != null) return _mobile!!
    return ImageVector.vectorResource(R.drawable.ki_mobile).also { _mobile = it }
  }

private var _mobile: ImageVector? = null

public val KiteIcons.MinusCircleFilled: ImageVector
  @Composable
  get() {
    if (_minusCircleFilled != null) return _minusCircleFilled!!
    return ImageVector.vectorResource(R.drawable.ki_minus_circle_f).also { _minusCircleFilled =
        it }
  }

private var _minusCircleFilled: ImageVector? = null

public val KiteIcons.MinusCircleAlt: ImageVector
  @Composable
  get() {
    if (_minusCircleAlt != null) return _minusCircleAlt!!
    return ImageVector.vectorResource(R.drawable.ki_minus_circle_alt).also { _minusCircleAlt = it }
  }

private var _minusCircleAlt: ImageVector? = null

public val KiteIcons.MinusCircle: ImageVector
  @Composable
  get() {
    if (_minusCircle != null) return _minusCircle!!
    return ImageVector.vectorResource(R.drawable.ki_minus_circle).also { _minusCircle = it }
  }

private var _minusCircle: ImageVector? = null

public val KiteIcons.MinusAlt: ImageVector
  @Composable
  get() {
    if (_minusAlt != null) return _minusAlt!!
    return ImageVector.vectorResource(R.drawable.ki_minus_alt).also { _minusAlt = it }
  }

private var _minusAlt: ImageVector? = null

public val KiteIcons.Minus: ImageVector
  @Composable
  get() {
    if (_minus != null) return _minus!!
    return ImageVector.vectorResource(R.drawable.ki_minus).also { _minus = it }
  }

private var _minus: ImageVector? = null

public val KiteIcons.Minimize: ImageVector
  @Composable
  get() {
    if (_minimize != null) return _minimize!!
    return ImageVector.vectorResource(R.drawable.ki_minimize).also { _minimize = it }
  }

private var _minimize: ImageVector? = null

public val KiteIcons.MicrophoneFilled: ImageVector
  @Composable
  get() {
    if (_microphoneFilled != null) return _microphoneFilled!!
    return ImageVector.vectorResource(R.drawable.ki_microphone_f).also { _microphoneFilled = it }
  }

private var _microphoneFilled: ImageVector? = null

public val KiteIcons.Microphone: ImageVector
  @Composable
  get() {
    if (_microphone != null) return _microphone!!
    return ImageVector.vectorResource(R.drawable.ki_microphone).also { _microphone = it }
  }

private var _microphone: ImageVector? = null

public val KiteIcons.Metro: ImageVector
  @Composable
  get() {
    if (_metro != null) return _metro!!
    return ImageVector.vectorResource(R.drawable.ki_metro).also { _metro = it }
  }

private var _metro: ImageVector? = null

public val KiteIcons.MenuDotsVertical: ImageVector
  @Composable
  get() {
    if (_menuDotsVertical != null) return _menuDotsVertical!!
    return ImageVector.vectorResource(R.drawable.ki_menu_dots_vertical).also { _menuDotsVertical =
        it }
  }

private var _menuDotsVertical: ImageVector? = null

public val KiteIcons.MenuDots: ImageVector
  @Composable
  get() {
    if (_menuDots != null) return _menuDots!!
    return ImageVector.vectorResource(R.drawable.ki_menu_dots).also { _menuDots = it }
  }

private var _menuDots: ImageVector? = null

public val KiteIcons.Menu: ImageVector
  @Composable
  get() {
    if (_menu != null) return _menu!!
    return ImageVector.vectorResource(R.drawable.ki_menu).also { _menu = it }
  }

private var _menu: ImageVector? = null

public val KiteIcons.MapPointFilled: ImageVector
  @Composable
  get() {
    if (_mapPointFilled != null) return _mapPointFilled!!
    return ImageVector.vectorResource(R.drawable.ki_map_point_f).also { _mapPointFilled = it }
  }

private var _mapPointFilled: ImageVector? = null

public val KiteIcons.MapPoint: ImageVector
  @Composable
  get() {
    if (_mapPoint != null) return _mapPoint!!
    return ImageVector.vectorResource(R.drawable.ki_map_point).also { _mapPoint = it }
  }

private var _mapPoint: ImageVector? = null

public val KiteIcons.MapFilled: ImageVector
  @Composable
  get() {
    if (_mapFilled != null) return _mapFilled!!
    return ImageVector.vectorResource(R.drawable.ki_map_f).also { _mapFilled = it }
  }

private var _mapFilled: ImageVector? = null

public val KiteIcons.Map: ImageVector
  @Composable
  get() {
    if (_map != null) return _map!!
    return ImageVector.vectorResource(R.drawable.ki_map).also { _map = it }
  }

private var _map: ImageVector? = null
