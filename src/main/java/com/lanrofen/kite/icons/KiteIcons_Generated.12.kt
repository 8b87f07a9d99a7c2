package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Cached vector getters for the record series, refresh, reminder, remote, remove format,
// remove read receipt, reply, restart, rewind and robot icons, each loaded from its
// drawable on first use.
// ─────────────────────────────────────────────────────────────────────────────
// INTERNAL BACKING FIELDS (nullable — initialised on first access)
// ─────────────────────────────────────────────────────────────────────────────

// ── R ─────────────────────────────────────────────────────────────────────────
private var _recordSeriesCancel: ImageVector? = null
/**
 * Each field stays null until its getter first runs. Nothing in this file sets one back to null,
 * so the first loaded vector is kept for the life of the process.
 */
private var _recordSeriesFilled: ImageVector? = null
private var _recordSeriesReminder: ImageVector? = null
private var _refresh: ImageVector? = null
private var _reminder: ImageVector? = null
private var _reminderFilled: ImageVector? = null
private var _remote: ImageVector? = null
private var _remoteFilled: ImageVector? = null
private var _removeFormat: ImageVector? = null
private var _removeReadReceipt: ImageVector? = null
private var _removeReadReceiptFilled: ImageVector? = null
private var _reply: ImageVector? = null
private var _replyAll: ImageVector? = null
private var _restart: ImageVector? = null
private var _rewind: ImageVector? = null
private var _rewindFilled: ImageVector? = null
private var _robot: ImageVector? = null

// ─────────────────────────────────────────────────────────────────────────────
// PUBLIC EXTENSION PROPERTIES
// ─────────────────────────────────────────────────────────────────────────────

// ── R ─────────────────────────────────────────────────────────────────────────

val KiteIcons.Robot: ImageVector
    /**
     * The getter must be composable because vectorResource reads resources from the current
     * composition. It cannot be read outside a composable scope.
     */
    @Composable
    get() {
        // Only the first read parses the drawable. Later reads return the cached vector even if
        // resources or configuration have changed since then.
        if (_robot == null) {
            _robot = ImageVector.vectorResource(R.drawable.ki_robot)
        }
        // The field was assigned just above or on an earlier call, and is never cleared, so this
        // assertion does not throw.
        return _robot!!
    }

val KiteIcons.RewindFilled: ImageVector
    @Composable
    get() {
        if (_rewindFilled == null) {
            // Drawables ending in _f back the Filled variants. Each Filled icon has its own field,
            // so loading it never fills or replaces the outline cache.
            _rewindFilled = ImageVector.vectorResource(R.drawable.ki_rewind_f)
        }
        return _rewindFilled!!
    }

val KiteIcons.Rewind: ImageVector
    @Composable
    get() {
        if (_rewind == null) {
            _rewind = ImageVector.vectorResource(R.drawable.ki_rewind)
        }
        return _rewind!!
    }

val KiteIcons.Restart: ImageVector
    @Composable
    get() {
        if (_restart == null) {
            _restart = ImageVector.vectorResource(R.drawable.ki_restart)
        }
        return _restart!!
    }

val KiteIcons.ReplyAll: ImageVector
    @Composable
    get() {
        if (_replyAll == null) {
            _replyAll = ImageVector.vectorResource(R.drawable.ki_reply_all)
        }
        return _replyAll!!
    }

val KiteIcons.Reply: ImageVector
    @Composable
    get() {
        if (_reply == null) {
            _reply = ImageVector.vectorResource(R.drawable.ki_reply)
        }
        return _reply!!
    }

val KiteIcons.RemoveReadReceiptFilled: ImageVector
    @Composable
    get() {
        if (_removeReadReceiptFilled == null) {
            // Every getter follows the same check-load-return pattern. A new icon needs its own
            // private field and drawable, or two properties would share one cached vector.
            _removeReadReceiptFilled = ImageVector.vectorResource(R.drawable.ki_remove_read_receipt_f)
        }
        return _removeReadReceiptFilled!!
    }

val KiteIcons.RemoveReadReceipt: ImageVector
    @Composable
    get() {
        if (_removeReadReceipt == null) {
            _removeReadReceipt = ImageVector.vectorResource(R.drawable.ki_remove_read_receipt)
        }
        return _removeReadReceipt!!
    }

val KiteIcons.RemoveFormat: ImageVector
    @Composable
    get() {
        if (_removeFormat == null) {
            _removeFormat = ImageVector.vectorResource(R.drawable.ki_remove_format)
        }
        return _removeFormat!!
    }

val KiteIcons.RemoteFilled: ImageVector
    @Composable
    get() {
        if (_remoteFilled == null) {
            _remoteFilled = ImageVector.vectorResource(R.drawable.ki_remote_f)
        }
        return _remoteFilled!!
    }

val KiteIcons.Remote: ImageVector
    @Composable
    get() {
        if (_remote == null) {
            _remote = ImageVector.vectorResource(R.drawable.ki_remote)
        }
        return _remote!!
    }

val KiteIcons.ReminderFilled: ImageVector
    @Composable
    get() {
        if (_reminderFilled == null) {
            _reminderFilled = ImageVector.vectorResource(R.drawable.ki_reminder_f)
        }
        return _reminderFilled!!
    }

val KiteIcons.Reminder: ImageVector
    @Composable
    get() {
        if (_reminder == null) {
            _reminder = ImageVector.vectorResource(R.drawable.ki_reminder)
        }
        return _reminder!!
    }

val KiteIcons.Refresh: ImageVector
    @Composable
    get() {
        if (_refresh == null) {
            _refresh = ImageVector.vectorResource(R.drawable.ki_refresh)
        }
        return _refresh!!
    }

val KiteIcons.RecordSeriesReminder: ImageVector
    @Composable
    get() {
        if (_recordSeriesReminder == null) {
            _recordSeriesReminder = ImageVector.vectorResource(R.drawable.ki_record_series_reminder)
        }
        return _recordSeriesReminder!!
    }

val KiteIcons.RecordSeriesFilled: ImageVector
    @Composable
    get() {
        if (_recordSeriesFilled == null) {
            _recordSeriesFilled = ImageVector.vectorResource(R.drawable.ki_record_series_f)
        }
        return _recordSeriesFilled!!
    }

val KiteIcons.RecordSeriesCancel: ImageVector
    @Composable
    get() {
        if (_recordSeriesCancel == null) {
            _recordSeriesCancel = ImageVector.vectorResource(R.drawable.ki_record_series_cancel)
        }
        return _recordSeriesCancel!!
    }
