package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Generated KiteIcons accessors for the checkmark, chevron and clock drawables.
// `_name` caches the loaded vector and `Name` loads it on first use and returns it.

private var _checkmarkBadge: ImageVector? = null

/**
 * Each getter below has its own private cache field. A new icon needs both a field and a getter
 * that checks, assigns and returns that same field.
 */
private var _checkmarkBadgeFilled: ImageVector? = null

private var _checkmarkCircle: ImageVector? = null

private var _checkmarkCircleFilled: ImageVector? = null

private var _chevronDown: ImageVector? = null

private var _chevronDownCircle: ImageVector? = null

private var _chevronDownCircleFilled: ImageVector? = null

private var _chevronLeft: ImageVector? = null

private var _chevronLeftCircle: ImageVector? = null

private var _chevronLeftCircleFilled: ImageVector? = null

private var _chevronRight: ImageVector? = null

private var _chevronRightCircle: ImageVector? = null

private var _chevronRightCircleFilled: ImageVector? = null

private var _chevronUp: ImageVector? = null

private var _chevronUpCircle: ImageVector? = null

private var _chevronUpCircleFilled: ImageVector? = null

private var _clock: ImageVector? = null

public val KiteIcons.CheckmarkBadge: ImageVector
    /**
     * The getter must be composable because vectorResource is, so these icons can be read only
     * inside a composition.
     */
    @Composable
    public get() {
        // This field is written only here and never reset, so the vector built from the resources
        // and theme of the first composition that reads it is returned for the rest of the
        // process.
        if (_checkmarkBadge == null) { _checkmarkBadge = ImageVector.vectorResource(R.drawable.ki_checkmark_badge)
        }
        // The field cannot be null here, because the branch above just assigned the result of
        // vectorResource and nothing in this file clears it.
        return _checkmarkBadge!!
    }

public val KiteIcons.CheckmarkBadgeFilled: ImageVector
    @Composable
    public get() {
        // Filled variants load the drawable with the _f suffix. A getter that names the wrong
        // field or drawable would return another icon.
        if (_checkmarkBadgeFilled == null) { _checkmarkBadgeFilled =
                ImageVector.vectorResource(R.drawable.ki_checkmark_badge_f) }
        return _checkmarkBadgeFilled!!
    }

public val KiteIcons.CheckmarkCircle: ImageVector
    @Composable
    public get() {
        if (_checkmarkCircle == null) { _checkmarkCircle = ImageVector.vectorResource(R.drawable.ki_checkmark_circle)
        }
        return _checkmarkCircle!!
    }

public val KiteIcons.CheckmarkCircleFilled: ImageVector
    @Composable
    public get() {
        if (_checkmarkCircleFilled == null) {
            _checkmarkCircleFilled = ImageVector.vectorResource(R.drawable.ki_checkmark_circle_f) }
        return _checkmarkCircleFilled!!
    }

public val KiteIcons.ChevronDown: ImageVector
    @Composable
    public get() {
        if (_chevronDown == null) { _chevronDown = ImageVector.vectorResource(R.drawable.ki_chevron_down)
        }
        return _chevronDown!!
    }

public val KiteIcons.ChevronDownCircle: ImageVector
    @Composable
    public get() {
        if (_chevronDownCircle == null) { _chevronDownCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_down_circle) }
        return _chevronDownCircle!!
    }

public val KiteIcons.ChevronDownCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronDownCircleFilled == null) { _chevronDownCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_down_circle_f) }
        return _chevronDownCircleFilled!!
    }

public val KiteIcons.ChevronLeft: ImageVector
    @Composable
    public get() {
        if (_chevronLeft == null) { _chevronLeft = ImageVector.vectorResource(R.drawable.ki_chevron_left)
        }
        return _chevronLeft!!
    }

public val KiteIcons.ChevronLeftCircle: ImageVector
    @Composable
    public get() {
        if (_chevronLeftCircle == null) { _chevronLeftCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_left_circle) }
        return _chevronLeftCircle!!
    }

public val KiteIcons.ChevronLeftCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronLeftCircleFilled == null) { _chevronLeftCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_left_circle_f) }
        return _chevronLeftCircleFilled!!
    }

public val KiteIcons.ChevronRight: ImageVector
    @Composable
    public get() {
        if (_chevronRight == null) { _chevronRight = ImageVector.vectorResource(R.drawable.ki_chevron_right)
        }
        return _chevronRight!!
    }

public val KiteIcons.ChevronRightCircle: ImageVector
    @Composable
    public get() {
        if (_chevronRightCircle == null) { _chevronRightCircle =
                ImageVector.vectorResource(R.drawable.ki_chevron_right_circle) }
        return _chevronRightCircle!!
    }

public val KiteIcons.ChevronRightCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronRightCircleFilled == null) { _chevronRightCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_right_circle_f) }
        return _chevronRightCircleFilled!!
    }

public val KiteIcons.ChevronUp: ImageVector
    @Composable
    public get() {
        if (_chevronUp == null) { _chevronUp = ImageVector.vectorResource(R.drawable.ki_chevron_up)
        }
        return _chevronUp!!
    }

public val KiteIcons.ChevronUpCircle: ImageVector
    @Composable
    public get() {
        if (_chevronUpCircle == null) { _chevronUpCircle = ImageVector.vectorResource(R.drawable.ki_chevron_up_circle)
        }
        return _chevronUpCircle!!
    }

public val KiteIcons.ChevronUpCircleFilled: ImageVector
    @Composable
    public get() {
        if (_chevronUpCircleFilled == null) { _chevronUpCircleFilled =
                ImageVector.vectorResource(R.drawable.ki_chevron_up_circle_f) }
        return _chevronUpCircleFilled!!
    }

public val KiteIcons.Clock: ImageVector
    @Composable
    public get() {
        // Reads after the first skip resource loading and return the same ImageVector instance.
        if (_clock == null) { _clock = ImageVector.vectorResource(R.drawable.ki_clock) }
        return _clock!!
    }
