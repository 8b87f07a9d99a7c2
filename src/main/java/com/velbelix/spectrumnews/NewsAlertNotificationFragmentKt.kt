/*
 * Defines the saved-state key that the notification prompt uses to report its result.
 */
@file:JvmName("NewsAlertNotificationFragmentKt")

package com.velbelix.spectrumnews

const val SAVED_STATE_ARGUMENT_ALLOW_NOTIFICATIONS = "allow_notifications"
