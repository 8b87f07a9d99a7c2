package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Lazily cached KiteIcons vector icons, each loaded once from its drawable resource.
private var _fiber: ImageVector? = null
/**
 * Each icon has its own private backing var. If two getters shared one, the second would return
 * the first icon's vector.
 */
public val KiteIcons.Fiber: ImageVector
    @Composable get() {
        // The cache is a process-wide top-level var, not per-composition state. Whatever variant
        // the resources resolve to on the first read (night mode, density, layout direction) is
        // returned on every later read, even after a configuration change.
        if (_fiber == null) {
            // vectorResource runs only while the cache is empty, so later reads touch no
            // resources. The getter still has to be @Composable for that first call.
            _fiber = ImageVector.vectorResource(R.drawable.ki_fiber)
        }
        // Not null here, because the field is only ever assigned a loaded vector and nothing in
        // this file sets it back to null.
        return _fiber!!
    }

private var _fastForwardFilled: ImageVector? = null
public val KiteIcons.FastForwardFilled: ImageVector
    @Composable get() {
        if (_fastForwardFilled == null) {
            // Filled variants load the drawable with the "_f" suffix, as do ki_eye_f and
            // ki_equipment_f. A new Filled icon needs its own backing var and a resource named
            // that way.
            _fastForwardFilled = ImageVector.vectorResource(R.drawable.ki_fast_forward_f)
        }
        return _fastForwardFilled!!
    }

private var _fastForward: ImageVector? = null
public val KiteIcons.FastForward: ImageVector
    @Composable get() {
        if (_fastForward == null) {
            _fastForward = ImageVector.vectorResource(R.drawable.ki_fast_forward)
        }
        return _fastForward!!
    }

private var _factory: ImageVector? = null
public val KiteIcons.Factory: ImageVector
    @Composable get() {
        if (_factory == null) {
            _factory = ImageVector.vectorResource(R.drawable.ki_factory)
        }
        return _factory!!
    }

private var _facebook: ImageVector? = null
public val KiteIcons.Facebook: ImageVector
    @Composable get() {
        if (_facebook == null) {
            _facebook = ImageVector.vectorResource(R.drawable.ki_facebook)
        }
        return _facebook!!
    }

private var _faceId: ImageVector? = null
public val KiteIcons.FaceId: ImageVector
    @Composable get() {
        if (_faceId == null) {
            _faceId = ImageVector.vectorResource(R.drawable.ki_face_id)
        }
        return _faceId!!
    }

private var _eyeFilled: ImageVector? = null
public val KiteIcons.EyeFilled: ImageVector
    @Composable get() {
        if (_eyeFilled == null) {
            _eyeFilled = ImageVector.vectorResource(R.drawable.ki_eye_f)
        }
        return _eyeFilled!!
    }

private var _eyeCrossFilled: ImageVector? = null
public val KiteIcons.EyeCrossFilled: ImageVector
    @Composable get() {
        if (_eyeCrossFilled == null) {
            _eyeCrossFilled = ImageVector.vectorResource(R.drawable.ki_eye_cross_f)
        }
        return _eyeCrossFilled!!
    }

private var _eyeCross: ImageVector? = null
public val KiteIcons.EyeCross: ImageVector
    @Composable get() {
        if (_eyeCross == null) {
            _eyeCross = ImageVector.vectorResource(R.drawable.ki_eye_cross)
        }
        return _eyeCross!!
    }

private var _eye: ImageVector? = null
public val KiteIcons.Eye: ImageVector
    @Composable get() {
        if (_eye == null) {
            _eye = ImageVector.vectorResource(R.drawable.ki_eye)
        }
        return _eye!!
    }

private var _export: ImageVector? = null
public val KiteIcons.Export: ImageVector
    @Composable get() {
        if (_export == null) {
            _export = ImageVector.vectorResource(R.drawable.ki_export)
        }
        return _export!!
    }

private var _expand: ImageVector? = null
public val KiteIcons.Expand: ImageVector
    @Composable get() {
        if (_expand == null) {
            _expand = ImageVector.vectorResource(R.drawable.ki_expand)
        }
        return _expand!!
    }

private var _exclamationMark: ImageVector? = null
public val KiteIcons.ExclamationMark: ImageVector
    @Composable get() {
        if (_exclamationMark == null) {
            _exclamationMark = ImageVector.vectorResource(R.drawable.ki_exclamation_mark)
        }
        return _exclamationMark!!
    }

private var _ethernet: ImageVector? = null
public val KiteIcons.Ethernet: ImageVector
    @Composable get() {
        if (_ethernet == null) {
            _ethernet = ImageVector.vectorResource(R.drawable.ki_ethernet)
        }
        return _ethernet!!
    }

private var _equipmentFilled: ImageVector? = null
public val KiteIcons.EquipmentFilled: ImageVector
    @Composable get() {
        if (_equipmentFilled == null) {
            _equipmentFilled = ImageVector.vectorResource(R.drawable.ki_equipment_f)
        }
        return _equipmentFilled!!
    }

private var _equipment: ImageVector? = null
public val KiteIcons.Equipment: ImageVector
    @Composable get() {
        if (_equipment == null) {
            _equipment = ImageVector.vectorResource(R.drawable.ki_equipment)
        }
        return _equipment!!
    }

private var _emojiGrinning: ImageVector? = null
public val KiteIcons.EmojiGrinning: ImageVector
    @Composable get() {
        if (_emojiGrinning == null) {
            _emojiGrinning = ImageVector.vectorResource(R.drawable.ki_emoji_grinning)
        }
        return _emojiGrinning!!
    }

private var _emojiFrowning: ImageVector? = null
public val KiteIcons.EmojiFrowning: ImageVector
    @Composable get() {
        if (_emojiFrowning == null) {
            _emojiFrowning = ImageVector.vectorResource(R.drawable.ki_emoji_frowning)
        }
        return _emojiFrowning!!
    }
