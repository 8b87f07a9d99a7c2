package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached jump, internet, italic and Instagram icon vectors, each loaded from a drawable
// resource on first use.
private var _instagram: ImageVector? = null
/**
 * Each field starts null and is set by its matching getter below. Every getter follows the same
 * pattern: check for null, load the drawable, then return the field with a non-null assertion.
 */
private var _internet: ImageVector? = null
private var _internetCross: ImageVector? = null
private var _internetFilled: ImageVector? = null
private var _italic: ImageVector? = null
private var _jumpBackArrow: ImageVector? = null
private var _jumpBackTen: ImageVector? = null
private var _jumpBackThirty: ImageVector? = null
private var _jumpBackTwenty: ImageVector? = null
private var _jumpForwardArrow: ImageVector? = null
private var _jumpForwardTen: ImageVector? = null
private var _jumpForwardThirty: ImageVector? = null
private var _jumpForwardTwenty: ImageVector? = null
private var _jumpNext: ImageVector? = null
private var _jumpNextFilled: ImageVector? = null
private var _jumpPrevious: ImageVector? = null
private var _jumpPreviousFilled: ImageVector? = null

public val KiteIcons.JumpPreviousFilled: ImageVector
  /**
   * The getter is composable because vectorResource reads the current resources from the
   * composition, so these icons can only be read while composing.
   */
  @Composable
  get() {
    // The field is a file-level cache shared by all compositions. The drawable is loaded on the
    // first read and reused afterwards, so later reads return that first vector even if the
    // resources have changed since.
    if (_jumpPreviousFilled == null) {
      // Drawables ending in _f back the Filled variants, and each one has its own cache field,
      // separate from the outline icon.
      _jumpPreviousFilled = ImageVector.vectorResource(R.drawable.ki_jump_previous_f)
    }
    // The non-null assertion holds because this field is only ever assigned the vector loaded just
    // above and is never set back to null.
    return _jumpPreviousFilled!!
  }

public val KiteIcons.JumpPrevious: ImageVector
  @Composable
  get() {
    if (_jumpPrevious == null) {
      _jumpPrevious = ImageVector.vectorResource(R.drawable.ki_jump_previous)
    }
    return _jumpPrevious!!
  }

public val KiteIcons.JumpNextFilled: ImageVector
  @Composable
  get() {
    if (_jumpNextFilled == null) {
      _jumpNextFilled = ImageVector.vectorResource(R.drawable.ki_jump_next_f)
    }
    return _jumpNextFilled!!
  }

public val KiteIcons.JumpNext: ImageVector
  @Composable
  get() {
    if (_jumpNext == null) {
      _jumpNext = ImageVector.vectorResource(R.drawable.ki_jump_next)
    }
    return _jumpNext!!
  }

/**
 * Ten, twenty and thirty are separate drawables with separate fields, so loading one never loads
 * the others.
 */
public val KiteIcons.JumpForwardTwenty: ImageVector
  @Composable
  get() {
    if (_jumpForwardTwenty == null) {
      _jumpForwardTwenty = ImageVector.vectorResource(R.drawable.ki_jump_forward_twenty)
    }
    return _jumpForwardTwenty!!
  }

public val KiteIcons.JumpForwardThirty: ImageVector
  @Composable
  get() {
    if (_jumpForwardThirty == null) {
      _jumpForwardThirty = ImageVector.vectorResource(R.drawable.ki_jump_forward_thirty)
    }
    return _jumpForwardThirty!!
  }

public val KiteIcons.JumpForwardTen: ImageVector
  @Composable
  get() {
    if (_jumpForwardTen == null) {
      _jumpForwardTen = ImageVector.vectorResource(R.drawable.ki_jump_forward_ten)
    }
    return _jumpForwardTen!!
  }

public val KiteIcons.JumpForwardArrow: ImageVector
  @Composable
  get() {
    if (_jumpForwardArrow == null) {
      _jumpForwardArrow = ImageVector.vectorResource(R.drawable.ki_jump_forward_arrow)
    }
    return _jumpForwardArrow!!
  }

public val KiteIcons.JumpBackTwenty: ImageVector
  @Composable
  get() {
    if (_jumpBackTwenty == null) {
      _jumpBackTwenty = ImageVector.vectorResource(R.drawable.ki_jump_back_twenty)
    }
    return _jumpBackTwenty!!
  }

public val KiteIcons.JumpBackThirty: ImageVector
  @Composable
  get() {
    if (_jumpBackThirty == null) {
      _jumpBackThirty = ImageVector.vectorResource(R.drawable.ki_jump_back_thirty)
    }
    return _jumpBackThirty!!
  }

public val KiteIcons.JumpBackTen: ImageVector
  @Composable
  get() {
    if (_jumpBackTen == null) {
      _jumpBackTen = ImageVector.vectorResource(R.drawable.ki_jump_back_ten)
    }
    return _jumpBackTen!!
  }

public val KiteIcons.JumpBackArrow: ImageVector
  @Composable
  get() {
    if (_jumpBackArrow == null) {
      _jumpBackArrow = ImageVector.vectorResource(R.drawable.ki_jump_back_arrow)
    }
    return _jumpBackArrow!!
  }

public val KiteIcons.Italic: ImageVector
  @Composable
  get() {
    if (_italic == null) {
      _italic = ImageVector.vectorResource(R.drawable.ki_italic)
    }
    return _italic!!
  }

public val KiteIcons.InternetFilled: ImageVector
  @Composable
  get() {
    if (_internetFilled == null) {
      _internetFilled = ImageVector.vectorResource(R.drawable.ki_internet_f)
    }
    return _internetFilled!!
  }

public val KiteIcons.InternetCross: ImageVector
  @Composable
  get() {
    if (_internetCross == null) {
      _internetCross = ImageVector.vectorResource(R.drawable.ki_internet_cross)
    }
    return _internetCross!!
  }

public val KiteIcons.Internet: ImageVector
  @Composable
  get() {
    if (_internet == null) {
      _internet = ImageVector.vectorResource(R.drawable.ki_internet)
    }
    return _internet!!
  }

public val KiteIcons.Instagram: ImageVector
  @Composable
  get() {
    if (_instagram == null) {
      _instagram = ImageVector.vectorResource(R.drawable.ki_instagram)
    }
    return _instagram!!
  }
