package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector icons for the arrow, bank, and related glyphs, each loaded from
// its drawable resource on first use.

private var _ArrowDown: ImageVector? = null

val KiteIcons.ArrowDown: ImageVector
    @Composable get() {
        // The drawable is loaded only while the cache field is null, so the first vector resolved
        // is kept for the life of the process. Later reads skip the resource lookup and return
        // that same vector even if the configuration has changed since.
        if (_ArrowDown == null) _ArrowDown = ImageVector.vectorResource(
            R.drawable.ki_arrow_down)
        // This cannot be null here, because the line above assigns the field whenever it was null.
        return _ArrowDown!!
    }

/**
 * Every icon below repeats this pattern with its own private cache field and drawable, so adding
 * an icon needs both a field and a getter.
 */
private var _ArrowDownLeft: ImageVector? = null

val KiteIcons.ArrowDownLeft: ImageVector
    @Composable get() {
        if (_ArrowDownLeft == null) _ArrowDownLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_down_left)
        return _ArrowDownLeft!!
    }

private var _ArrowDownRight: ImageVector? = null

val KiteIcons.ArrowDownRight: ImageVector
    @Composable get() {
        if (_ArrowDownRight == null) _ArrowDownRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_down_right)
        return _ArrowDownRight!!
    }

private var _ArrowLeft: ImageVector? = null

val KiteIcons.ArrowLeft: ImageVector
    @Composable get() {
        if (_ArrowLeft == null) _ArrowLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_left)
        return _ArrowLeft!!
    }

private var _ArrowRight: ImageVector? = null

val KiteIcons.ArrowRight: ImageVector
    @Composable get() {
        if (_ArrowRight == null) _ArrowRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_right)
        return _ArrowRight!!
    }

private var _ArrowUp: ImageVector? = null

val KiteIcons.ArrowUp: ImageVector
    @Composable get() {
        if (_ArrowUp == null) _ArrowUp = ImageVector.vectorResource(R.drawable.ki_arrow_up)
        return _ArrowUp!!
    }

private var _ArrowUpLeft: ImageVector? = null

val KiteIcons.ArrowUpLeft: ImageVector
    @Composable get() {
        if (_ArrowUpLeft == null) _ArrowUpLeft = ImageVector.vectorResource(
            R.drawable.ki_arrow_up_left)
        return _ArrowUpLeft!!
    }

private var _ArrowUpRight: ImageVector? = null

val KiteIcons.ArrowUpRight: ImageVector
    @Composable get() {
        if (_ArrowUpRight == null) _ArrowUpRight = ImageVector.vectorResource(
            R.drawable.ki_arrow_up_right)
        return _ArrowUpRight!!
    }

private var _Asterisk: ImageVector? = null

val KiteIcons.Asterisk: ImageVector
    @Composable get() {
        if (_Asterisk == null) _Asterisk = ImageVector.vectorResource(R.drawable.ki_asterisk)
        return _Asterisk!!
    }

private var _At: ImageVector? = null

val KiteIcons.At: ImageVector
    @Composable get() {
        if (_At == null) _At = ImageVector.vectorResource(R.drawable.ki_at)
        return _At!!
    }

private var _Attachment: ImageVector? = null

val KiteIcons.Attachment: ImageVector
    @Composable get() {
        if (_Attachment == null) _Attachment = ImageVector.vectorResource(R.drawable.ki_attachment)
        return _Attachment!!
    }

private var _AudioDescription: ImageVector? = null

val KiteIcons.AudioDescription: ImageVector
    @Composable get() {
        if (_AudioDescription == null) _AudioDescription = ImageVector.vectorResource(
            R.drawable.ki_audio_description)
        return _AudioDescription!!
    }

private var _Autopay: ImageVector? = null

val KiteIcons.Autopay: ImageVector
    @Composable get() {
        if (_Autopay == null) _Autopay = ImageVector.vectorResource(R.drawable.ki_autopay)
        return _Autopay!!
    }

private var _Backspace: ImageVector? = null

val KiteIcons.Backspace: ImageVector
    @Composable get() {
        if (_Backspace == null) _Backspace = ImageVector.vectorResource(R.drawable.ki_backspace)
        return _Backspace!!
    }

private var _BackspaceFilled: ImageVector? = null

val KiteIcons.BackspaceFilled: ImageVector
    @Composable get() {
        // Filled variants map to the drawable name with the _f suffix.
        if (_BackspaceFilled == null) _BackspaceFilled = ImageVector.vectorResource(
            R.drawable.ki_backspace_f)
        return _BackspaceFilled!!
    }

private var _Bank: ImageVector? = null

val KiteIcons.Bank: ImageVector
    @Composable get() {
        if (_Bank == null) _Bank = ImageVector.vectorResource(R.drawable.ki_bank)
        return _Bank!!
    }

private var _BankFilled: ImageVector? = null

val KiteIcons.BankFilled: ImageVector
    @Composable get() {
        if (_BankFilled == null) _BankFilled = ImageVector.vectorResource(R.drawable.ki_bank_f)
        return _BankFilled!!
    }

private var _Barn: ImageVector? = null

val KiteIcons.Barn: ImageVector
    @Composable get() {
        if (_Barn == null) _Barn = ImageVector.vectorResource(R.drawable.ki_barn)
        return _Barn!!
    }
