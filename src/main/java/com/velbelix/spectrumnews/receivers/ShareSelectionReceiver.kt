/*
 * Handles the result of a share chooser. When the intent names the chosen app component and
 * carries a title, it records a share feedback trigger and an analytics action tagged with the
 * chosen app's package name. The AnalyticsType extra picks the action: Settings gives sharedApp
 * and any other value gives sharedArticle, and Article also adds the shared path. Any exception
 * raised in this work is logged and swallowed.
 */
package com.velbelix.spectrumnews.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import timber.log.Timber

class ShareSelectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            try {
                val clickedComponent =
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

                // If the component or the title is missing, the method returns before any tracking
                // happens.
                if (clickedComponent == null || !intent.hasExtra("title")) {
                    return
                }

                val title = intent.getStringExtra("title") ?: "not set"
                val analyticsType = intent.getStringExtra("AnalyticsType") ?: "not set"
                var articlePath = ""

                if (analyticsType == "Article") {
                    articlePath = intent.getStringExtra("path") ?: "not set"
                }

                // The package name of the app picked in the chooser is reported as the share
                // method.
                val shareMethod = clickedComponent.packageName

                // track share selection
                FeedbackManager.track(ExperienceTrigger.SharedApp, context)

                val contextDataVars = mutableMapOf("actionPageName" to title, "shareMethod" to shareMethod)
                if (analyticsType == "Article") {
                    contextDataVars["sharedArticle"] = articlePath
                }

                if (analyticsType == "Settings") {
                    AdobeAnalyticsManager.trackAction("sharedApp", contextDataVars)
                } else {
                    AdobeAnalyticsManager.trackAction("sharedArticle", contextDataVars)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
