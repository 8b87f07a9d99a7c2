/*
 * Sets up the podcast player banner and acts as its handler. The banner snackbar is built on first
 * use from the view model's playing state, with this object as its callback. Dismiss, tap, shown
 * and resume events are forwarded to MainActivity, which controls the mini controls, the details
 * view, layout margins and play/pause.
 */
package com.velbelix.spectrumnews

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.velbelix.agency.lib.common.getActivity
import com.velbelix.spectrumnews.managers.BannerConfiguration
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel

class PodcastPlayerBannerConfiguration(
    private val viewGroup: ViewGroup,
    context: Context,
    val viewModel: PodcastViewModel,
    val lifecycleOwner: LifecycleOwner,

    ) : BannerConfiguration(
    viewGroup = viewGroup,
    context = context,
), PodcastPlayerBannerHandler {
    override val type: BannerType = BannerType.PODCAST_PLAYER
    /**
     * The snackbar is built lazily, so the play state is read at first access. A null value counts
     * as not playing.
     */
    override val snackbar: BannerSnackbar by lazy {
        BannerSnackbar.makePodcastPlayerBanner(
            viewGroup = viewGroup,
            vm = viewModel,
            callback =  this,
            value = viewModel.isPodcastPlaying.value ?: false,
        )
    }
    /**
     * The banner is always reported as showable; this configuration has no conditions.
     */
    override val shouldShowBanner: Boolean
        get() = true

    /**
     * This is a hard cast that throws ClassCastException for any other activity, while the other
     * handlers use safe casts and do nothing.
     */
    override fun dismissClicked(activity: Activity) {
        (activity as MainActivity).dismissPodcastMiniControls()
    }

    override fun bannerClicked(activity: Activity) {
        (activity as? MainActivity)?.togglePodcastDetailsView()
    }

    /**
     * Sets the nav host container's bottom margin to the banner's content height, so the container
     * moves by exactly the banner's size.
     */
    override fun bannerShown(activity: Activity) {
        (activity as? MainActivity)?.setNavHostContainerBottomMargin(snackbar.getContentHeight())
    }

    /**
     * The activity is looked up from the image view's context, since this callback gets a view
     * instead of an activity.
     */
    override fun resumeClicked(imageView: ImageView) {
        val activity : MainActivity? = imageView.getActivity() as? MainActivity
        activity?.togglePodcastPausePlay()
    }

    override fun lifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }
}
