/*
 * Configures a one-time banner that asks for background-audio feedback. Its text and play icon
 * come from a lazily built BannerViewModel, and it shows only while a stored preference flag is
 * unset. When shown, it sets that flag and sends an Adobe view event. A click sends a MainActivity
 * to live TV, tracks the click-through and dismisses the snackbar. A dismissal lets a
 * podcast-handling activity bring back its mini controller.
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

class BackgroundAudioFeedbackBannerConfiguration(
    viewGroup: ViewGroup,
    private val context: Context): BannerConfiguration(viewGroup, context) {

    /**
     * Created lazily, so no snackbar is built unless something reads this property.
     */
    override val snackbar: BannerSnackbar? by lazy {
        BannerSnackbar.makeBackgroundAudioBanner(
            viewGroup,
            viewModel,
            this)
    }

    override val type = BannerType.BACKGROUND_AUDIO_FEEDBACK

    val viewModel: BannerViewModel by lazy {
        BannerViewModel(
            context.resources.getText(R.string.background_audio_feedback_banner_text),
            ContextCompat.getDrawable(context, R.drawable.ki_play_f)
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
        if(activity is MainActivity){
            activity.navigateToLiveTV()
        }
        // Tracking runs for any activity type, not only MainActivity, and happens before the
        // snackbar is dismissed.
        trackClickThrough(activity)
        snackbar?.dismiss()
    }

    override fun bannerShown(activity: Activity) {
        // Storing true here makes shouldShowBanner return false on later checks, so the banner
        // appears only once.
        SharedPreferenceManager.setBackgroundAudioFeedbackBannerShown(true, activity)
        trackOnView(activity)
    }

    private fun shouldShowBanner(context: Context): Boolean {
        // Negated: true only until bannerShown has stored the flag.
        return !(SharedPreferenceManager.backgroundAudioFeedbackBannerShown(context))
    }

    private fun trackOnView(context: Context) {
        val bannerText = context.getString(R.string.background_audio_feedback_banner_text)
        AdobeAnalyticsManager.trackAction(
            "contentDisplayed",
            mapOf(
                "event" to "feedbackMessageViewed",
                "componentDisplayText" to bannerText,
                "componentName" to "background audio modal"
            )
        )
    }

    private fun trackClickThrough(context: Context) {
        val bannerText = context.getString(R.string.background_audio_feedback_banner_text)
        AdobeAnalyticsManager.trackAction(
            "clickThru",
            mapOf(
                "event" to "backgroundAudioModalClick",
                "componentDisplayText" to bannerText,
                "componentName" to "background audio modal",
                "deeplinkUrl" to "spectrumnews://live"
            )
        )
    }
}
