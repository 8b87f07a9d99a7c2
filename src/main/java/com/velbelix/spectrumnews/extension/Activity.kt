package com.velbelix.spectrumnews.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velbelix.spectrumnews.MainActivity

/**
 * Opens [deepLinkUrl] inside the app: [MainActivity] takes it.
 */
fun Activity.launchInAppDeepLink(deepLinkUrl: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl), this, MainActivity::class.java))
}

/**
 * Opens [uri] in the app the system picks for it, e.g. a web page in the browser.
 */
fun Activity.launchNewIntentWithUri(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}
