package com.velbelix.spectrumnews.helpers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.velbelix.spectrumnews.receivers.ShareSelectionReceiver

/**
 * Opens other apps' screens.
 */
object IntentHelper {

    /**
     * The system's settings screen of this app, where its permissions are switched.
     */
    fun openPermissionSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * The system's notification settings screen of this app.
     */
    fun openNotificationSettings(context: Context?) {
        context?.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * A new mail to [email] in the user's mail app.
     */
    fun sendEmail(email: String, context: Context?) {
        context?.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
    }

    /**
     * The maps app at [latLong], marked with [address].
     */
    fun openMaps(context: Context?, latLong: Pair<Double, Double>, address: String) {
        context?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:${latLong.first},${latLong.second}?q=${Uri.encode(address)}"))
        )
    }

    /**
     * The share sheet for an article's [url]. The app the user picks is reported to
     * [ShareSelectionReceiver] with the page's [actionPageName] and the article's path.
     */
    fun shareArticle(context: Context?, url: String, headline: String?, actionPageName: String?) {
        context ?: return
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, headline)
            .putExtra(Intent.EXTRA_TEXT, url)
        val selection = Intent(context, ShareSelectionReceiver::class.java)
            .putExtra("title", actionPageName)
            .putExtra("AnalyticsType", "Article")
            .putExtra("path", url)
        // Mutable, so that the chooser can add the picked app to it.
        val onSelection = PendingIntent.getBroadcast(
            context, 0, selection, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        context.startActivity(Intent.createChooser(share, headline, onSelection.intentSender))
    }
}
