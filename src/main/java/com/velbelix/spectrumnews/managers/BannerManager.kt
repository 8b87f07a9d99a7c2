/*
 * Keeps at most one banner on screen. Each show call builds a configuration, and if that
 * configuration wants showing, the current banner is dismissed before the new snackbar is shown
 * and its configuration is recorded. forceDismissBanner both dismisses the current banner and
 * suppresses the next eligible one. Every dismissal also resets the nav host container's bottom
 * margin to 0 on MainActivity.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

import com.velbelix.agency.lib.common.getActivity
import com.velbelix.spectrumnews.BackgroundAudioFeedbackBannerConfiguration
import com.velbelix.spectrumnews.BackgroundAudioSettingsBannerConfiguration
import com.velbelix.spectrumnews.BackgroundAudioSettingsBannerHandler
import com.velbelix.spectrumnews.BannerSnackbar
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.PodcastPlayerBannerConfiguration
import com.velbelix.spectrumnews.WelcomeBannerConfiguration
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel

/** Manages banners being shown within the application. */
object BannerManager {

    private var bannerSnackbar: BannerSnackbar? = null
    private var bannerConfiguration: BannerConfiguration? = null
    /**
     * Set only by forceDismissBanner and cleared by the next showBanner whose configuration passes
     * shouldShowBanner, so it blocks exactly one banner.
     */
    private var forceDismissed = false

    fun showWelcomeBanner(
        viewGroup: ViewGroup,
        context: Context
    ) {
        showBanner(WelcomeBannerConfiguration(viewGroup, context))
    }

    fun showBackgroundAudioFeedbackBanner(
        viewGroup: ViewGroup,
        context: Context
    ) {
        showBanner(BackgroundAudioFeedbackBannerConfiguration(viewGroup, context))
    }

    fun showBackgroundAudioSettingsBanner(
        viewGroup: ViewGroup,
        context: Context,
        handler: BackgroundAudioSettingsBannerHandler
    ) {
        showBanner(BackgroundAudioSettingsBannerConfiguration(viewGroup, context, handler))
    }

    fun showPodcastPlayerBanner(
        viewGroup: ViewGroup,
        context: Context,
        viewModel: PodcastViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        showBanner(PodcastPlayerBannerConfiguration(viewGroup, context, viewModel, lifecycleOwner))
    }

    fun dismiss() {
        reset()
    }

    fun dismissBannerByType(type: BannerConfiguration.BannerType) {
        val bannerConfigurationToDismiss = bannerConfiguration
        // With no current banner, the comparison is against null and nothing is dismissed.
        if (type == bannerConfigurationToDismiss?.type) {
            dismiss()
        }
    }

    fun forceDismissBanner() {
        forceDismissed = true
        dismiss()
    }

    private fun showBanner(configuration: BannerConfiguration?) {
        // A null or unwilling configuration changes nothing, including the force flag.
        if (configuration != null && configuration.shouldShowBanner) {
            dismiss()
            // a forced dismissal skips showing the next banner once
            if (forceDismissed) {
                forceDismissed = false
                return
            }
            // A null snackbar shows nothing, but its configuration is still recorded, so
            // dismissBannerByType can still match it.
            bannerSnackbar = configuration.snackbar
            bannerSnackbar?.show()
            bannerConfiguration = configuration
        }
    }

    private fun reset() {
        // This runs before bannerSnackbar is cleared, because the activity is found through the
        // snackbar's view.
        resetActivityFragmentContainerLayout()
        bannerSnackbar?.dismiss()
        bannerSnackbar = null

        bannerConfiguration = null
    }

    private fun resetActivityFragmentContainerLayout() {
        // Anything other than MainActivity, or no snackbar at all, leaves the margins alone.
        val parentView = bannerSnackbar?.view?.getActivity() as? MainActivity
        parentView?.setNavHostContainerBottomMargin(0)
    }
}
