package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector icons, each loaded from its drawable resource on first use.

// Icon cache (ImageVector instances)
private var _emailReadReceiptFilled: ImageVector? = null

/**
 * Each icon pairs a private backing var with a getter. Filled variants load the drawable with the
 * _f suffix, and outline ones load the bare name.
 */
val KiteIcons.EmailReadReceiptFilled: ImageVector
    @Composable get() {
        // Loaded once per process. The first read fixes the vector, and later configuration
        // changes do not reload it, since nothing resets the var to null.
        if (_emailReadReceiptFilled == null) {
            _emailReadReceiptFilled = ImageVector.vectorResource(R.drawable.ki_email_read_receipt_f)
        }
        // The branch above assigns a non-null value within the same call, so the !! relies only on
        // nothing else clearing the var in between.
        return _emailReadReceiptFilled!!
    }

private var _emailReadReceipt: ImageVector? = null

/**
 * Same pattern as above. A new icon needs its own private var, since sharing one would return
 * whichever icon was loaded first.
 */
val KiteIcons.EmailReadReceipt: ImageVector
    @Composable get() {
        if (_emailReadReceipt == null) {
            _emailReadReceipt = ImageVector.vectorResource(R.drawable.ki_email_read_receipt)
        }
        return _emailReadReceipt!!
    }

private var _editFilled: ImageVector? = null

val KiteIcons.EditFilled: ImageVector
    @Composable get() {
        if (_editFilled == null) {
            _editFilled = ImageVector.vectorResource(R.drawable.ki_edit_f)
        }
        return _editFilled!!
    }

private var _edit: ImageVector? = null

val KiteIcons.Edit: ImageVector
    @Composable get() {
        if (_edit == null) {
            _edit = ImageVector.vectorResource(R.drawable.ki_edit)
        }
        return _edit!!
    }

private var _dvrNavFilled: ImageVector? = null

/**
 * The DVR nav pair follows the same suffix rule: ki_dvr_nav_f for Filled, ki_dvr_nav otherwise.
 */
val KiteIcons.DvrNavFilled: ImageVector
    @Composable get() {
        if (_dvrNavFilled == null) {
            _dvrNavFilled = ImageVector.vectorResource(R.drawable.ki_dvr_nav_f)
        }
        return _dvrNavFilled!!
    }

private var _dvrNav: ImageVector? = null

val KiteIcons.DvrNav: ImageVector
    @Composable get() {
        if (_dvrNav == null) {
            _dvrNav = ImageVector.vectorResource(R.drawable.ki_dvr_nav)
        }
        return _dvrNav!!
    }

private var _dropper: ImageVector? = null

val KiteIcons.Dropper: ImageVector
    @Composable get() {
        if (_dropper == null) {
            _dropper = ImageVector.vectorResource(R.drawable.ki_dropper)
        }
        return _dropper!!
    }

private var _dropdown: ImageVector? = null

val KiteIcons.Dropdown: ImageVector
    @Composable get() {
        if (_dropdown == null) {
            _dropdown = ImageVector.vectorResource(R.drawable.ki_dropdown)
        }
        return _dropdown!!
    }

private var _dragDropFilled: ImageVector? = null

val KiteIcons.DragDropFilled: ImageVector
    @Composable get() {
        if (_dragDropFilled == null) {
            _dragDropFilled = ImageVector.vectorResource(R.drawable.ki_drag_drop_f)
        }
        return _dragDropFilled!!
    }

private var _dragDrop: ImageVector? = null

val KiteIcons.DragDrop: ImageVector
    @Composable get() {
        if (_dragDrop == null) {
            _dragDrop = ImageVector.vectorResource(R.drawable.ki_drag_drop)
        }
        return _dragDrop!!
    }

private var _download: ImageVector? = null

val KiteIcons.Download: ImageVector
    @Composable get() {
        if (_download == null) {
            _download = ImageVector.vectorResource(R.drawable.ki_download)
        }
        return _download!!
    }

private var _doorbellFilled: ImageVector? = null

val KiteIcons.DoorbellFilled: ImageVector
    @Composable get() {
        if (_doorbellFilled == null) {
            _doorbellFilled = ImageVector.vectorResource(R.drawable.ki_doorbell_f)
        }
        return _doorbellFilled!!
    }

private var _doorbell: ImageVector? = null

val KiteIcons.Doorbell: ImageVector
    @Composable get() {
        if (_doorbell == null) {
            _doorbell = ImageVector.vectorResource(R.drawable.ki_doorbell)
        }
        return _doorbell!!
    }

private var _dog: ImageVector? = null

val KiteIcons.Dog: ImageVector
    @Composable get() {
        if (_dog == null) {
            _dog = ImageVector.vectorResource(R.drawable.ki_dog)
        }
        return _dog!!
    }

private var _documentFilled: ImageVector? = null

val KiteIcons.DocumentFilled: ImageVector
    @Composable get() {
        if (_documentFilled == null) {
            _documentFilled = ImageVector.vectorResource(R.drawable.ki_document_f)
        }
        return _documentFilled!!
    }

private var _document: ImageVector? = null

val KiteIcons.Document: ImageVector
    @Composable get() {
        if (_document == null) {
            _document = ImageVector.vectorResource(R.drawable.ki_document)
        }
        return _document!!
    }

private var _dislikeFilled: ImageVector? = null

val KiteIcons.DislikeFilled: ImageVector
    @Composable get() {
        if (_dislikeFilled == null) {
            _dislikeFilled = ImageVector.vectorResource(R.drawable.ki_dislike_f)
        }
        return _dislikeFilled!!
    }
