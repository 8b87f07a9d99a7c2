package com.lanrofen.kite.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

// Lazily cached vector icons for KiteIcons from OnDemandFilled through Music, and their backing fields.
private var _onDemandFilled: ImageVector? = null
/**
 * Every field starts null and only its own getter assigns it.
 */
private var _onDemand: ImageVector? = null
private var _ok: ImageVector? = null
private var _officeFilled: ImageVector? = null
private var _office: ImageVector? = null
private var _notificationUnreadFilled: ImageVector? = null
private var _notificationUnread: ImageVector? = null
private var _notificationReadFilled: ImageVector? = null
private var _notificationRead: ImageVector? = null
private var _notificationFilled: ImageVector? = null
private var _notification: ImageVector? = null
private var _notes: ImageVector? = null
private var _networkFilled: ImageVector? = null
private var _networkAltFilled: ImageVector? = null
private var _networkAlt: ImageVector? = null
private var _network: ImageVector? = null
private var _nameBadge: ImageVector? = null
private var _music: ImageVector? = null

/**
 * Each getter follows the same pattern. A null backing field means the icon is not loaded yet, so
 * the first read inflates the drawable and stores it. Every later read returns that same instance
 * without touching resources. Nothing in this file resets a field, so the vector built on first
 * use, with the resources in effect then, is kept for the life of the process.
 */
val KiteIcons.OnDemandFilled: ImageVector
    @Composable
    get() {
        // Drawables ending in _f back the Filled variants. A new icon needs its own backing field,
        // its own getter and the matching drawable name.
        return _onDemandFilled ?: ImageVector.vectorResource(R.drawable.ki_on_demand_f).also { _onDemandFilled = it }
    }

val KiteIcons.OnDemand: ImageVector
    @Composable
    get() {
        return _onDemand ?: ImageVector.vectorResource(R.drawable.ki_on_demand).also { _onDemand = it }
    }

val KiteIcons.Ok: ImageVector
    @Composable
    get() {
        return _ok ?: ImageVector.vectorResource(R.drawable.ki_ok).also { _ok = it }
    }

val KiteIcons.OfficeFilled: ImageVector
    @Composable
    get() {
        return _officeFilled ?: ImageVector.vectorResource(R.drawable.ki_office_f).also { _officeFilled = it }
    }

val KiteIcons.Office: ImageVector
    @Composable
    get() {
        return _office ?: ImageVector.vectorResource(R.drawable.ki_office).also { _office = it }
    }

val KiteIcons.NotificationUnreadFilled: ImageVector
    @Composable
    get() {
        return _notificationUnreadFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_unread_f).also { _notificationUnreadFilled = it }
    }

val KiteIcons.NotificationUnread: ImageVector
    @Composable
    get() {
        return _notificationUnread ?: ImageVector.vectorResource(R.drawable.ki_notification_unread).also { _notificationUnread = it }
    }

val KiteIcons.NotificationReadFilled: ImageVector
    @Composable
    get() {
        return _notificationReadFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_read_f).also { _notificationReadFilled = it }
    }

val KiteIcons.NotificationRead: ImageVector
    @Composable
    get() {
        return _notificationRead ?: ImageVector.vectorResource(R.drawable.ki_notification_read).also { _notificationRead = it }
    }

val KiteIcons.NotificationFilled: ImageVector
    @Composable
    get() {
        return _notificationFilled ?: ImageVector.vectorResource(R.drawable.ki_notification_f).also { _notificationFilled = it }
    }

val KiteIcons.Notification: ImageVector
    @Composable
    get() {
        return _notification ?: ImageVector.vectorResource(R.drawable.ki_notification).also { _notification = it }
    }

val KiteIcons.Notes: ImageVector
    @Composable
    get() {
        return _notes ?: ImageVector.vectorResource(R.drawable.ki_notes).also { _notes = it }
    }

val KiteIcons.NetworkFilled: ImageVector
    @Composable
    get() {
        return _networkFilled ?: ImageVector.vectorResource(R.drawable.ki_network_f).also { _networkFilled = it }
    }

val KiteIcons.NetworkAltFilled: ImageVector
    @Composable
    get() {
        return _networkAltFilled ?: ImageVector.vectorResource(R.drawable.ki_network_alt_f).also { _networkAltFilled = it }
    }

val KiteIcons.NetworkAlt: ImageVector
    @Composable
    get() {
        return _networkAlt ?: ImageVector.vectorResource(R.drawable.ki_network_alt).also { _networkAlt = it }
    }

val KiteIcons.Network: ImageVector
    @Composable
    get() {
        return _network ?: ImageVector.vectorResource(R.drawable.ki_network).also { _network = it }
    }

val KiteIcons.NameBadge: ImageVector
    @Composable
    get() {
        return _nameBadge ?: ImageVector.vectorResource(R.drawable.ki_name_badge).also { _nameBadge = it }
    }

val KiteIcons.Music: ImageVector
    @Composable
    get() {
        return _music ?: ImageVector.vectorResource(R.drawable.ki_music).also { _music = it }
    }
