package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Process-wide cache for this icon. It stays null until the getter first runs inside a
 * composition, and every getter below follows the same pattern with its own field.
 */
private var _maintenanceFilled: ImageVector? = null
public val KiteIcons.MaintenanceFilled: ImageVector
  /**
   * Required because ImageVector.vectorResource is itself composable and reads resources from the
   * composition, so this property can only be read from composable code.
   */
  @Composable
  get() {
    // Loading happens once. The vector built on the first read is kept for the life of the process
    // and returned on every later read, even under a different configuration.
    if (_maintenanceFilled == null) {
      _maintenanceFilled = ImageVector.vectorResource(R.drawable.ki_maintenance_f)
    }
    // If the field was null, it was assigned just above, so it is non-null when read here in this
    // call.
    return _maintenanceFilled!!
  }
/**
 * Each Filled property maps to a drawable ending in _f, and its outline counterpart maps to the
 * same name without that suffix.
 */
private var _maintenance: ImageVector? = null
public val KiteIcons.Maintenance: ImageVector
  @Composable
  get() {
    if (_maintenance == null) {
      _maintenance = ImageVector.vectorResource(R.drawable.ki_maintenance)
    }
    return _maintenance!!
  }
private var _mailMarkUnreadFilled: ImageVector? = null
public val KiteIcons.MailMarkUnreadFilled: ImageVector
  @Composable
  get() {
    if (_mailMarkUnreadFilled == null) {
      _mailMarkUnreadFilled = ImageVector.vectorResource(R.drawable.ki_mail_mark_unread_f)
    }
    return _mailMarkUnreadFilled!!
  }
private var _mailMarkUnread: ImageVector? = null
public val KiteIcons.MailMarkUnread: ImageVector
  @Composable
  get() {
    if (_mailMarkUnread == null) {
      _mailMarkUnread = ImageVector.vectorResource(R.drawable.ki_mail_mark_unread)
    }
    return _mailMarkUnread!!
  }
private var _mailMarkReadFilled: ImageVector? = null
public val KiteIcons.MailMarkReadFilled: ImageVector
  @Composable
  get() {
    if (_mailMarkReadFilled == null) {
      _mailMarkReadFilled = ImageVector.vectorResource(R.drawable.ki_mail_mark_read_f)
    }
    return _mailMarkReadFilled!!
  }
private var _mailMarkRead: ImageVector? = null
public val KiteIcons.MailMarkRead: ImageVector
  @Composable
  get() {
    if (_mailMarkRead == null) {
      _mailMarkRead = ImageVector.vectorResource(R.drawable.ki_mail_mark_read)
    }
    return _mailMarkRead!!
  }
private var _mailFilled: ImageVector? = null
public val KiteIcons.MailFilled: ImageVector
  @Composable
  get() {
    if (_mailFilled == null) {
      _mailFilled = ImageVector.vectorResource(R.drawable.ki_mail_f)
    }
    return _mailFilled!!
  }
private var _mail: ImageVector? = null
public val KiteIcons.Mail: ImageVector
  @Composable
  get() {
    if (_mail == null) {
      _mail = ImageVector.vectorResource(R.drawable.ki_mail)
    }
    return _mail!!
  }
private var _magnifyCheck: ImageVector? = null
public val KiteIcons.MagnifyCheck: ImageVector
  @Composable
  get() {
    if (_magnifyCheck == null) {
      _magnifyCheck = ImageVector.vectorResource(R.drawable.ki_magnify_check)
    }
    return _magnifyCheck!!
  }
private var _lowPriority: ImageVector? = null
public val KiteIcons.LowPriority: ImageVector
  @Composable
  get() {
    if (_lowPriority == null) {
      _lowPriority = ImageVector.vectorResource(R.drawable.ki_low_priority)
    }
    return _lowPriority!!
  }
private var _lockUnlockFilled: ImageVector? = null
public val KiteIcons.LockUnlockFilled: ImageVector
  @Composable
  get() {
    if (_lockUnlockFilled == null) {
      _lockUnlockFilled = ImageVector.vectorResource(R.drawable.ki_lock_unlock_f)
    }
    return _lockUnlockFilled!!
  }
private var _lockUnlock: ImageVector? = null
public val KiteIcons.LockUnlock: ImageVector
  @Composable
  get() {
    if (_lockUnlock == null) {
      _lockUnlock = ImageVector.vectorResource(R.drawable.ki_lock_unlock)
    }
    return _lockUnlock!!
  }
private var _lockFilled: ImageVector? = null
public val KiteIcons.LockFilled: ImageVector
  @Composable
  get() {
    if (_lockFilled == null) {
      _lockFilled = ImageVector.vectorResource(R.drawable.ki_lock_f)
    }
    return _lockFilled!!
  }
private var _lock: ImageVector? = null
public val KiteIcons.Lock: ImageVector
  @Composable
  get() {
    if (_lock == null) {
      _lock = ImageVector.vectorResource(R.drawable.ki_lock)
    }
    return _lock!!
  }
private var _locationCircleFilled: ImageVector? = null
public val KiteIcons.LocationCircleFilled: ImageVector
  @Composable
  get() {
    if (_locationCircleFilled == null) {
      _locationCircleFilled = ImageVector.vectorResource(R.drawable.ki_location_circle_f)
    }
    return _locationCircleFilled!!
  }
private var _locationCircle: ImageVector? = null
public val KiteIcons.LocationCircle: ImageVector
  @Composable
  get() {
    if (_locationCircle == null) {
      _locationCircle = ImageVector.vectorResource(R.drawable.ki_location_circle)
    }
    return _locationCircle!!
  }
private var _locationArrowFilled: ImageVector? = null
public val KiteIcons.LocationArrowFilled: ImageVector
  @Composable
  get() {
    if (_locationArrowFilled == null) {
      _locationArrowFilled = ImageVector.vectorResource(R.drawable.ki_location_arrow_f)
    }
    return _locationArrowFilled!!
  }
