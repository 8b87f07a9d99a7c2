/*
 * Configures a one-time banner pointing to background-audio settings, with a settings icon and
 * text from a lazily built view model. It shows while a stored flag is unset. bannerShown sets
 * that flag and sends an Adobe view event tagged with the Live TV page. Clicking calls the
 * optional handler and then dismisses the snackbar. Dismissing lets a podcast-handling activity
 * restore its mini controller.
 */
package com.velbelix.spectrumnews

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.BannerConfiguration
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.stream.podcast.PodcastViewHandler
import com.velbelix.spectrumnews.viewmodel.BannerViewModel

class BackgroundAudioSettingsBannerConfiguration(
    viewGroup: ViewGroup,
    private val context: Context,
    private var handler: BackgroundAudioSettingsBannerHandler? = null): BannerConfiguration(viewGroup, context) {

    override val snackbar: BannerSnackbar? by lazy {
        BannerSnackbar.makeBackgroundAudioBanner(
            viewGroup,
            viewModel,
            this)
    }

    override val type = BannerType.BACKGROUND_AUDIO_SETTINGS

    /**
     * Resolved the first time the snackbar is built, since the snackbar's lazy initializer reads
     * this property.
     */
    val viewModel: BannerViewModel by lazy {
        BannerViewModel(
            context.resources.getText(R.string.background_audio_settings_banner_text),
            ContextCompat.getDrawable(context, R.drawable.ki_settings)
        )
    }

    override val shouldShowBanner: Boolean
        get() = shouldShowBanner(context)

    override fun dismissClicked(activity: Activity) {
        if(activity is PodcastViewHandler){
            activity.podcastController?.showPodcastMiniControllerAfterOtherBannerDismissed()
        }
    }

    override fun bannerClicked(activity: Activity) {
        handler?.backgroundAudioSettingsBannerClicked()
        trackClickThrough()
        snackbar?.dismiss()
    }

    override fun bannerShown(activity: Activity) {
        // Storing true here makes shouldShowBanner return false from then on.
        SharedPreferenceManager.setBackgroundAudioSettingsBannerShown(true, activity)
        trackOnView(activity)
    }

    private fun shouldShowBanner(context: Context): Boolean {
        return !(SharedPreferenceManager.backgroundAudioSettingsBannerShown(context))
    }

    private fun trackOnView(context: Context) {
        val bannerText = context.getString(R.string.background_audio_settings_banner_text)
        AdobeAnalyticsManager.trackAction(
            "contentDisplayed",
            mapOf(
                "event" to "liveSettingsMessageViewed",
                "actionPageName" to "Live TV",
                "componentDisplayText" to bannerText,
                "componentName" to "live settings modal"
            )
        )
    }

    private fun trackClickThrough() {
        //No click through event yet
    }
}
