package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Each icon vector is loaded from its drawable resource on first access and cached afterwards.
private var _cast: ImageVector? = null

/**
 * The cache is a file-level field, not state on the receiver, so every KiteIcons receiver shares
 * one loaded vector.
 */
public val KiteIcons.Cast: ImageVector
  /**
   * The getter must be called from a composable, because vectorResource resolves the drawable
   * through the current composition's resources.
   */
  @Composable
  get() {
    // Only the first call loads. The field is never reset to null, so every later call returns
    // that first vector for the life of the process, even if the resource configuration changes.
    if (_cast == null) {
      _cast = ImageVector.vectorResource(R.drawable.ki_cast)
    }
    // The field is non-null here, because the branch above assigns a non-null vector and nothing
    // in this file clears it.
    return _cast!!
  }

private var _castFilled: ImageVector? = null

/**
 * Filled variants load the drawable with the _f suffix and keep a cache field separate from the
 * outline icon, so loading one never loads the other.
 */
public val KiteIcons.CastFilled: ImageVector
  @Composable
  get() {
    if (_castFilled == null) {
      _castFilled = ImageVector.vectorResource(R.drawable.ki_cast_f)
    }
    return _castFilled!!
  }

private var _cautionAlert: ImageVector? = null

public val KiteIcons.CautionAlert: ImageVector
  @Composable
  get() {
    if (_cautionAlert == null) {
      _cautionAlert = ImageVector.vectorResource(R.drawable.ki_caution_alert)
    }
    return _cautionAlert!!
  }

private var _cautionAlertFilled: ImageVector? = null

public val KiteIcons.CautionAlertFilled: ImageVector
  @Composable
  get() {
    if (_cautionAlertFilled == null) {
      _cautionAlertFilled = ImageVector.vectorResource(R.drawable.ki_caution_alert_f)
    }
    return _cautionAlertFilled!!
  }

private var _cautionCircle: ImageVector? = null

public val KiteIcons.CautionCircle: ImageVector
  @Composable
  get() {
    if (_cautionCircle == null) {
      _cautionCircle = ImageVector.vectorResource(R.drawable.ki_caution_circle)
    }
    return _cautionCircle!!
  }

private var _cautionCircleFilled: ImageVector? = null

public val KiteIcons.CautionCircleFilled: ImageVector
  @Composable
  get() {
    if (_cautionCircleFilled == null) {
      _cautionCircleFilled = ImageVector.vectorResource(R.drawable.ki_caution_circle_f)
    }
    return _cautionCircleFilled!!
  }

private var _cc: ImageVector? = null

public val KiteIcons.Cc: ImageVector
  @Composable
  get() {
    if (_cc == null) {
      _cc = ImageVector.vectorResource(R.drawable.ki_cc)
    }
    return _cc!!
  }

private var _ccFilled: ImageVector? = null

public val KiteIcons.CcFilled: ImageVector
  @Composable
  get() {
    if (_ccFilled == null) {
      _ccFilled = ImageVector.vectorResource(R.drawable.ki_cc_f)
    }
    return _ccFilled!!
  }

private var _chair: ImageVector? = null

public val KiteIcons.Chair: ImageVector
  @Composable
  get() {
    if (_chair == null) {
      _chair = ImageVector.vectorResource(R.drawable.ki_chair)
    }
    return _chair!!
  }

private var _chairFilled: ImageVector? = null

public val KiteIcons.ChairFilled: ImageVector
  @Composable
  get() {
    if (_chairFilled == null) {
      _chairFilled = ImageVector.vectorResource(R.drawable.ki_chair_f)
    }
    return _chairFilled!!
  }

private var _chat: ImageVector? = null

public val KiteIcons.Chat: ImageVector
  @Composable
  get() {
    if (_chat == null) {
      _chat = ImageVector.vectorResource(R.drawable.ki_chat)
    }
    return _chat!!
  }

private var _chatFilled: ImageVector? = null

public val KiteIcons.ChatFilled: ImageVector
  @Composable
  get() {
    if (_chatFilled == null) {
      _chatFilled = ImageVector.vectorResource(R.drawable.ki_chat_f)
    }
    return _chatFilled!!
  }

private var _chatSupport: ImageVector? = null

public val KiteIcons.ChatSupport: ImageVector
  @Composable
  get() {
    if (_chatSupport == null) {
      _chatSupport = ImageVector.vectorResource(R.drawable.ki_chat_support)
    }
    return _chatSupport!!
  }

private var _chatSupportAlt: ImageVector? = null

public val KiteIcons.ChatSupportAlt: ImageVector
  @Composable
  get() {
    if (_chatSupportAlt == null) {
      _chatSupportAlt = ImageVector.vectorResource(R.drawable.ki_chat_support_alt)
    }
    return _chatSupportAlt!!
  }

private var _chatSupportFilled: ImageVector? = null

public val KiteIcons.ChatSupportFilled: ImageVector
  @Composable
  get() {
    if (_chatSupportFilled == null) {
      _chatSupportFilled = ImageVector.vectorResource(R.drawable.ki_chat_support_f)
    }
    return _chatSupportFilled!!
  }

private var _checkmark: ImageVector? = null

public val KiteIcons.Checkmark: ImageVector
  @Composable
  get() {
    if (_checkmark == null) {
      _checkmark = ImageVector.vectorResource(R.drawable.ki_checkmark)
    }
    return _checkmark!!
  }

private var _checkmarkAlt: ImageVector? = null

public val KiteIcons.CheckmarkAlt: ImageVector
  @Composable
  get() {
    if (_checkmarkAlt == null) {
      _checkmarkAlt = ImageVector.vectorResource(R.drawable.ki_checkmark_alt)
    }
    return _checkmarkAlt!!
  }
