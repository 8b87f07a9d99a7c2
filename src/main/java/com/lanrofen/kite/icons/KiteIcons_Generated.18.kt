package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// This file is part of the KiteIcons extension properties: it holds the cached
// vector icons for the multidwelling, move, more, moon, and modem families.
// It uses KiteIcons and the app's R.drawable resources declared elsewhere.
private var _modem: ImageVector? = null
/**
 * Each cache starts null and is filled by the first read of its matching getter. No code here
 * clears it, so the first loaded vector is reused for the rest of the process.
 */
private var _modemD31Scs: ImageVector? = null
private var _modemD31ScsFilled: ImageVector? = null
private var _modemFilled: ImageVector? = null
private var _modemSonu: ImageVector? = null
private var _modemSonuFilled: ImageVector? = null
private var _moonWaningGibbous: ImageVector? = null
private var _moonrise: ImageVector? = null
private var _moonriseFilled: ImageVector? = null
private var _moonset: ImageVector? = null
private var _moonsetFilled: ImageVector? = null
private var _moreHorz: ImageVector? = null
private var _moreVert: ImageVector? = null
private var _move: ImageVector? = null
private var _moveTo: ImageVector? = null
private var _multidwellingWifi6E: ImageVector? = null
private var _multidwellingWifi6eFilled: ImageVector? = null

/**
 * Every getter below follows the same pattern: return the cached vector if it is set, otherwise
 * load the drawable once and store it. Filled variants read the drawable whose name ends in _f.
 */
val KiteIcons.MultidwellingWifi6eFilled
  @Composable
  get() {
    // Copy the var into a local first. Kotlin cannot smart-cast a mutable top-level property to
    // non-null, and the local also gives a single read to test and return.
    val current = _multidwellingWifi6eFilled
    if (current != null) return current
    // The cache is set only after vectorResource returns. If loading throws, the cache stays null
    // and the next read tries again.
    return vectorResource(R.drawable.ki_multidwelling_wifi_6e_f).also {
      _multidwellingWifi6eFilled = it
    }
  }
val KiteIcons.MultidwellingWifi6E
  @Composable
  get() {
    val current = _multidwellingWifi6E
    if (current != null) return current
    return vectorResource(R.drawable.ki_multidwelling_wifi_6e).also {
      _multidwellingWifi6E = it
    }
  }
val KiteIcons.MoveTo
  @Composable
  get() {
    val current = _moveTo
    if (current != null) return current
    return vectorResource(R.drawable.ki_move_to).also { _moveTo = it }
  }
val KiteIcons.Move
  @Composable
  get() {
    val current = _move
    if (current != null) return current
    return vectorResource(R.drawable.ki_move).also { _move = it }
  }
val KiteIcons.MoreVert
  @Composable
  get() {
    val current = _moreVert
    if (current != null) return current
    return vectorResource(R.drawable.ki_more_vert).also { _moreVert = it }
  }
val KiteIcons.MoreHorz
  @Composable
  get() {
    val current = _moreHorz
    if (current != null) return current
    return vectorResource(R.drawable.ki_more_horz).also { _moreHorz = it }
  }
val KiteIcons.MoonsetFilled
  @Composable
  get() {
    val current = _moonsetFilled
    if (current != null) return current
    return vectorResource(R.drawable.ki_moonset_f).also { _moonsetFilled = it }
  }
val KiteIcons.Moonset
  @Composable
  get() {
    val current = _moonset
    if (current != null) return current
    return vectorResource(R.drawable.ki_moonset).also { _moonset = it }
  }
val KiteIcons.MoonriseFilled
  @Composable
  get() {
    val current = _moonriseFilled
    if (current != null) return current
    return vectorResource(R.drawable.ki_moonrise_f).also { _moonriseFilled = it }
  }
val KiteIcons.Moonrise
  @Composable
  get() {
    val current = _moonrise
    if (current != null) return current
    return vectorResource(R.drawable.ki_moonrise).also { _moonrise = it }
  }
val KiteIcons.MoonWaningGibbous
  @Composable
  get() {
    val current = _moonWaningGibbous
    if (current != null) return current
    return vectorResource(R.drawable.ki_moon_waning_gibbous).also {
      _moonWaningGibbous = it
    }
  }
val KiteIcons.ModemSOnuFilled
  @Composable
  get() {
    val current = _modemSonuFilled
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem_s_onu_f).also {
      _modemSonuFilled = it
    }
  }
val KiteIcons.ModemSOnu
  @Composable
  get() {
    val current = _modemSonu
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem_s_onu).also { _modemSonu = it }
  }
val KiteIcons.ModemFilled
  @Composable
  get() {
    val current = _modemFilled
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem_f).also { _modemFilled = it }
  }
val KiteIcons.ModemD31ScsFilled
  @Composable
  get() {
    val current = _modemD31ScsFilled
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem_d3_1_scs_f).also {
      _modemD31ScsFilled = it
    }
  }
val KiteIcons.ModemD31Scs
  @Composable
  get() {
    val current = _modemD31Scs
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem_d3_1_scs).also {
      _modemD31Scs = it
    }
  }
val KiteIcons.Modem
  @Composable
  get() {
    val current = _modem
    if (current != null) return current
    return vectorResource(R.drawable.ki_modem).also { _modem = it }
  }
