/*
 * Receives Firebase Cloud Messaging pushes and turns them into local notifications that open
 * MainActivity. onMessageReceived returns early when notifications can't be received, then picks
 * one of two routes. Weather payloads go through WeatherPushNotificationManager and get expanded
 * text. Other messages need a deep link and a notification block. Both routes end in
 * sendNotification, which puts the deep link, title and body into a launch intent and wraps it in
 * a PendingIntent. It also creates the channel on Android O and later, then posts the
 * notification. The companion keys are used both to read the incoming data and to name the intent
 * extras.
 */
package com.velbelix.spectrumnews.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.WeatherPushNotificationManager
import timber.log.Timber

class SpectrumMessagingService : FirebaseMessagingService() {
    /**
     * The refreshed token is only logged here, not stored or forwarded.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Firebase Refreshed token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        with(remoteMessage) {
            val mData: Map<String, String> = data
            val mNotif: RemoteMessage.Notification? = notification

            Timber.d("From: $from")
            Timber.d("notif: $mNotif")
            Timber.d("notifChannelId: ${mNotif?.channelId}")
            Timber.d("notifLink: ${mNotif?.link}")
            Timber.d("intent: ${this.toIntent()}")
            Timber.d("intentextras: ${this.toIntent().extras}")
            Timber.d("intentdata: ${this.toIntent().data}")
            Timber.d("data: $mData")

            val context: Context = this@SpectrumMessagingService
            // This check comes before any routing, so neither weather nor deep link notifications
            // are posted when it fails.
            if (!PermissionManager.areNotificationsReceivable(context)) {
                return
            }

            // The "typ" key only selects this branch when the debug flag is on; with the flag off,
            // a weather push falls through to the deep link check.
            if (AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.WEATHER_NOTIFICATIONS, context) &&
                mData[PUSH_WEATHER_TYPE_KEY] != null
            ) {
                // A null mapping or a weather type the user can't receive drops the message
                // silently. The deep link branch is not tried, because it is an else.
                WeatherPushNotificationManager.mapToNotification(mData)?.let { weatherPush ->
                    if (PermissionManager.isWeatherNotificationReceivable(context, weatherPush.type)) {
                        sendNotification(
                            WeatherPushNotificationManager.getTitle(weatherPush, context),
                            WeatherPushNotificationManager.getMessage(weatherPush, context),
                            WeatherPushNotificationManager.getDeepLink(weatherPush),
                            context,
                            true
                        )
                    }
                }
            } else if (mData[PUSH_DEEP_LINK_KEY] != null && mNotif != null) {
                // Title and body come from the notification block, so a data-only message without
                // "typ" posts nothing.
                sendNotification(
                    mNotif.title,
                    mNotif.body,
                    mData[PUSH_DEEP_LINK_KEY] as String,
                    context
                )
            }
        }
    }

    /**
     * Defaults to a non-weather notification, so deep link pushes never get the big text style.
     */
    fun sendNotification(
        title: String?,
        description: String?,
        deepLink: String?,
        context: Context,
        isWeatherNotification: Boolean = false,
    ) {
        val intent = Intent(context, MainActivity::class.java).apply {
            action = PUSH_ACTION
            // CLEAR_TOP drops any activities above an existing MainActivity, so the tap lands on
            // it with the new extras.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // With a null deep link no extras are added, and the tap just opens MainActivity with
            // the push action.
            deepLink?.let {
                putExtras(
                    bundleOf(
                        PUSH_DEEP_LINK_KEY to it,
                        PUSH_DEEP_LINK_TITLE_KEY to title,
                        PUSH_DEEP_LINK_BODY_KEY to description
                    )
                )
            }
        }
        // Seconds since the epoch serve as both the request code and the notification id, for
        // example 5,999 ms gives 5. Two pushes in the same second share an id, so the later one
        // replaces the earlier one and its extras.
        val id = (System.currentTimeMillis() / 1000).toInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = context.getString(R.string.notification_channel_default_id)
        val channelName = context.getString(R.string.push_notification_channel_name)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setOngoing(false)
        // The flag is read with the service itself as context, not the passed context. Both the
        // flag and the caller's weather mark are needed for the expanded text.
        if (AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.WEATHER_NOTIFICATIONS, this) && isWeatherNotification) {
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(description)
            )
        }

        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels only exist from API 26; creating one that already exists is allowed, so this
        // runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH,
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(id, notificationBuilder.build())
    }

    companion object {
        const val PUSH_ACTION = "ravenMessage"

        /**
         * The same key is read from the incoming data and reused as the extra name in the launch
         * intent.
         */
        const val PUSH_DEEP_LINK_KEY = "ravenActionURL"
        const val PUSH_DEEP_LINK_TITLE_KEY = "title"
        const val PUSH_DEEP_LINK_BODY_KEY = "body"

        /**
         * Only the presence of this key chooses the weather route here; the whole data map is then
         * passed to mapToNotification.
         */
        const val PUSH_WEATHER_TYPE_KEY = "typ"
    }
}
