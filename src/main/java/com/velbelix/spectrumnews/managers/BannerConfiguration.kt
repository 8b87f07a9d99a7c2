/*
 * Base for the banner configurations that BannerManager reads: whether to show, which snackbar to
 * show, and a type used to dismiss one particular banner.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import android.view.ViewGroup

import com.velbelix.spectrumnews.BannerSnackbar
import com.velbelix.spectrumnews.BannerSnackbarHandler

/** Base class for all banner configs. */
abstract class BannerConfiguration(
    viewGroup: ViewGroup,
    context: Context
) : BannerSnackbarHandler {

    /**
     * BannerManager.dismissBannerByType compares against this value.
     */
    enum class BannerType {
        WELCOME,
        BACKGROUND_AUDIO_FEEDBACK,
        BACKGROUND_AUDIO_SETTINGS,
        PODCAST_PLAYER
    }

    abstract val snackbar: BannerSnackbar?
    abstract val shouldShowBanner: Boolean
    abstract val type: BannerType
}
