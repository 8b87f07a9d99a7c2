package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector icons for the cash payment, case, car, caption, cane, cancel,
// camera, call and calendar entries, each loaded from a drawable resource on
// first access.

private var _cashPayments: ImageVector? = null
/**
 * Like _cashPayments above, each field is private to this file, so only its own getter ever fills
 * it.
 */
private var _cashPaymentsFilled: ImageVector? = null
private var _case: ImageVector? = null
private var _car: ImageVector? = null
private var _carFilled: ImageVector? = null
private var _captionJump: ImageVector? = null
private var _cane: ImageVector? = null
private var _cancel: ImageVector? = null
private var _camera: ImageVector? = null
private var _cameraFilled: ImageVector? = null
private var _callOutgoing: ImageVector? = null
private var _callOutgoingFilled: ImageVector? = null
private var _callMissed: ImageVector? = null
private var _callMissedFilled: ImageVector? = null
private var _callIncoming: ImageVector? = null
private var _callIncomingFilled: ImageVector? = null
private var _calendar: ImageVector? = null
private var _calendarFilled: ImageVector? = null

/**
 * Every getter below follows the same pattern. Its backing field stays null until the first read
 * inside a composition, then keeps that vector for the life of the process, since nothing resets
 * it.
 */
val KiteIcons.CashPayments: ImageVector
  @Composable
  get() {
    // Only the first read loads and parses the drawable. Later reads, including recompositions,
    // return the same instance.
    if (_cashPayments == null) {
      _cashPayments = ImageVector.vectorResource(id = R.drawable.ki_cash_payments)
    }
    // The non-null assertion cannot fail here: either the field was already set, or the branch
    // above just assigned the non-null result of vectorResource.
    return _cashPayments!!
  }

/**
 * Filled variants are cached apart from their outline counterparts, so each one is loaded on its
 * own first use.
 */
val KiteIcons.CashPaymentsFilled: ImageVector
  @Composable
  get() {
    if (_cashPaymentsFilled == null) {
      _cashPaymentsFilled = ImageVector.vectorResource(id = R.drawable.ki_cash_payments_f)
    }
    return _cashPaymentsFilled!!
  }

val KiteIcons.Case: ImageVector
  @Composable
  get() {
    if (_case == null) {
      _case = ImageVector.vectorResource(id = R.drawable.ki_case)
    }
    return _case!!
  }

val KiteIcons.Car: ImageVector
  @Composable
  get() {
    if (_car == null) {
      _car = ImageVector.vectorResource(id = R.drawable.ki_car)
    }
    return _car!!
  }

val KiteIcons.CarFilled: ImageVector
  @Composable
  get() {
    if (_carFilled == null) {
      _carFilled = ImageVector.vectorResource(id = R.drawable.ki_car_f)
    }
    return _carFilled!!
  }

val KiteIcons.CaptionJump: ImageVector
  @Composable
  get() {
    if (_captionJump == null) {
      _captionJump = ImageVector.vectorResource(id = R.drawable.ki_caption_jump)
    }
    return _captionJump!!
  }

val KiteIcons.Cane: ImageVector
  @Composable
  get() {
    if (_cane == null) {
      _cane = ImageVector.vectorResource(id = R.drawable.ki_cane)
    }
    return _cane!!
  }

val KiteIcons.Cancel: ImageVector
  @Composable
  get() {
    if (_cancel == null) {
      _cancel = ImageVector.vectorResource(id = R.drawable.ki_cancel)
    }
    return _cancel!!
  }

val KiteIcons.Camera: ImageVector
  @Composable
  get() {
    if (_camera == null) {
      _camera = ImageVector.vectorResource(id = R.drawable.ki_camera)
    }
    return _camera!!
  }

val KiteIcons.CameraFilled: ImageVector
  @Composable
  get() {
    if (_cameraFilled == null) {
      _cameraFilled = ImageVector.vectorResource(id = R.drawable.ki_camera_f)
    }
    return _cameraFilled!!
  }

val KiteIcons.CallOutgoing: ImageVector
  @Composable
  get() {
    if (_callOutgoing == null) {
      _callOutgoing = ImageVector.vectorResource(id = R.drawable.ki_call_outgoing)
    }
    return _callOutgoing!!
  }

val KiteIcons.CallOutgoingFilled: ImageVector
  @Composable
  get() {
    if (_callOutgoingFilled == null) {
      _callOutgoingFilled = ImageVector.vectorResource(id = R.drawable.ki_call_outgoing_f)
    }
    return _callOutgoingFilled!!
  }

val KiteIcons.CallMissed: ImageVector
  @Composable
  get() {
    if (_callMissed == null) {
      _callMissed = ImageVector.vectorResource(id = R.drawable.ki_call_missed)
    }
    return _callMissed!!
  }

val KiteIcons.CallMissedFilled: ImageVector
  @Composable
  get() {
    if (_callMissedFilled == null) {
      _callMissedFilled = ImageVector.vectorResource(id = R.drawable.ki_call_missed_f)
    }
    return _callMissedFilled!!
  }

val KiteIcons.CallIncoming: ImageVector
  @Composable
  get() {
    if (_callIncoming == null) {
      _callIncoming = ImageVector.vectorResource(id = R.drawable.ki_call_incoming)
    }
    return _callIncoming!!
  }

val KiteIcons.CallIncomingFilled: ImageVector
  @Composable
  get() {
    if (_callIncomingFilled == null) {
      _callIncomingFilled = ImageVector.vectorResource(id = R.drawable.ki_call_incoming_f)
    }
    return _callIncomingFilled!!
  }

val KiteIcons.Calendar: ImageVector
  @Composable
  get() {
    if (_calendar == null) {
      _calendar = ImageVector.vectorResource(id = R.drawable.ki_calendar)
    }
    return _calendar!!
  }

val KiteIcons.CalendarFilled: ImageVector
  @Composable
  get() {
    if (_calendarFilled == null) {
      _calendarFilled = ImageVector.vectorResource(id = R.drawable.ki_calendar_f)
    }
    return _calendarFilled!!
  }
