package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Each icon is loaded from its vector drawable on first access and cached afterwards.

private var _priceTagFilled: ImageVector? = null

private var _print: ImageVector? = null

private var _printFilled: ImageVector? = null

private var _puzzle: ImageVector? = null

private var _puzzleFilled: ImageVector? = null

private var _qrCode: ImageVector? = null

private var _questionCircle: ImageVector? = null

private var _questionCircleFilled: ImageVector? = null

private var _quote: ImageVector? = null

private var _radio: ImageVector? = null

private var _radioFilled: ImageVector? = null

private var _rainbow: ImageVector? = null

private var _record: ImageVector? = null

private var _recordAlt: ImageVector? = null

private var _recordAltFilled: ImageVector? = null

private var _recordCancel: ImageVector? = null

private var _recordFilled: ImageVector? = null

/**
 * Each backing field starts null and is written only by its matching getter below. Adding an icon
 * needs both a field and a getter pointing at it.
 */
private var _recordSeries: ImageVector? = null

public val KiteIcons.RecordSeries: ImageVector
    @Composable
    get() {
        // The cache lives at file level and is never cleared, so the first vector loaded is kept
        // for the life of the process and is not reloaded on a later configuration change.
        if (_recordSeries == null) {
            // This is the only write to this field, and it always stores a non-null vector.
            _recordSeries = ImageVector.vectorResource(R.drawable.ki_record_series)
        }
        // Nothing ever resets the field to null, so the !! cannot throw once the check above has
        // run.
        return _recordSeries!!
    }


/**
 * Filled variants map to drawables with the _f suffix. The unsuffixed name is the outline form, so
 * keep the pair in step when adding icons.
 */
public val KiteIcons.RecordFilled: ImageVector
    @Composable
    get() {
        if (_recordFilled == null) {
            _recordFilled = ImageVector.vectorResource(R.drawable.ki_record_f)
        }
        return _recordFilled!!
    }


public val KiteIcons.RecordCancel: ImageVector
    @Composable
    get() {
        if (_recordCancel == null) {
            _recordCancel = ImageVector.vectorResource(R.drawable.ki_record_cancel)
        }
        return _recordCancel!!
    }


public val KiteIcons.RecordAltFilled: ImageVector
    @Composable
    get() {
        if (_recordAltFilled == null) {
            _recordAltFilled = ImageVector.vectorResource(R.drawable.ki_record_alt_f)
        }
        return _recordAltFilled!!
    }


public val KiteIcons.RecordAlt: ImageVector
    @Composable
    get() {
        if (_recordAlt == null) {
            _recordAlt = ImageVector.vectorResource(R.drawable.ki_record_alt)
        }
        return _recordAlt!!
    }


public val KiteIcons.Record: ImageVector
    @Composable
    get() {
        if (_record == null) {
            _record = ImageVector.vectorResource(R.drawable.ki_record)
        }
        return _record!!
    }


public val KiteIcons.Rainbow: ImageVector
    @Composable
    get() {
        if (_rainbow == null) {
            _rainbow = ImageVector.vectorResource(R.drawable.ki_rainbow)
        }
        return _rainbow!!
    }


public val KiteIcons.RadioFilled: ImageVector
    @Composable
    get() {
        if (_radioFilled == null) {
            _radioFilled = ImageVector.vectorResource(R.drawable.ki_radio_f)
        }
        return _radioFilled!!
    }


public val KiteIcons.Radio: ImageVector
    @Composable
    get() {
        if (_radio == null) {
            _radio = ImageVector.vectorResource(R.drawable.ki_radio)
        }
        return _radio!!
    }


public val KiteIcons.Quote: ImageVector
    @Composable
    get() {
        if (_quote == null) {
            _quote = ImageVector.vectorResource(R.drawable.ki_quote)
        }
        return _quote!!
    }


public val KiteIcons.QuestionCircleFilled: ImageVector
    @Composable
    get() {
        if (_questionCircleFilled == null) {
            _questionCircleFilled = ImageVector.vectorResource(R.drawable.ki_question_circle_f)
        }
        return _questionCircleFilled!!
    }


public val KiteIcons.QuestionCircle: ImageVector
    @Composable
    get() {
        if (_questionCircle == null) {
            _questionCircle = ImageVector.vectorResource(R.drawable.ki_question_circle)
        }
        return _questionCircle!!
    }


public val KiteIcons.QrCode: ImageVector
    @Composable
    get() {
        if (_qrCode == null) {
            _qrCode = ImageVector.vectorResource(R.drawable.ki_qr_code)
        }
        return _qrCode!!
    }


public val KiteIcons.PuzzleFilled: ImageVector
    @Composable
    get() {
        if (_puzzleFilled == null) {
            _puzzleFilled = ImageVector.vectorResource(R.drawable.ki_puzzle_f)
        }
        return _puzzleFilled!!
    }


public val KiteIcons.Puzzle: ImageVector
    @Composable
    get() {
        if (_puzzle == null) {
            _puzzle = ImageVector.vectorResource(R.drawable.ki_puzzle)
        }
        return _puzzle!!
    }


public val KiteIcons.PrintFilled: ImageVector
    @Composable
    get() {
        if (_printFilled == null) {
            _printFilled = ImageVector.vectorResource(R.drawable.ki_print_f)
        }
        return _printFilled!!
    }


public val KiteIcons.Print: ImageVector
    @Composable
    get() {
        if (_print == null) {
            _print = ImageVector.vectorResource(R.drawable.ki_print)
        }
        return _print!!
    }


public val KiteIcons.PriceTagFilled: ImageVector
    @Composable
    get() {
        if (_priceTagFilled == null) {
            _priceTagFilled = ImageVector.vectorResource(R.drawable.ki_price_tag_f)
        }
        return _priceTagFilled!!
    }
