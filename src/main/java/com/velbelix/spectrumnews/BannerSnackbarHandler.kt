/*
 * Callbacks a banner reports to, each given the banner's current activity.
 */
package com.velbelix.spectrumnews

import android.app.Activity

interface BannerSnackbarHandler {
    fun bannerShown(activity: Activity)

    fun bannerClicked(activity: Activity)

    fun dismissClicked(activity: Activity)
}
