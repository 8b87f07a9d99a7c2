/*
 * Makes a menu's media route action item build the app's custom route button, which opens a cast
 * bottom sheet instead of the stock dialog.
 */
package com.velbelix.spectrumnews.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

class SpectrumNewMediaRouteActionProvider(context: Context) : MediaRouteActionProvider(context) {
    override fun onCreateMediaRouteButton(): MediaRouteButton =
        SpectrumNewMediaRouteButton(context)
}
