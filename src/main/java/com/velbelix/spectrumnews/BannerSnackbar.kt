/*
 * Builds indefinite bottom banners on Material's BaseTransientBottomBar and routes their events to
 * a BannerSnackbarHandler. Each companion factory inflates or binds a layout whose root must be a
 * BannerSnackbarView. It then runs a shared setup that places the bar above the bottom navigation,
 * wires the dismiss button and the banner-wide click, and registers a callback. The callback
 * reports shown and swipe-dismissed events; the dismiss button resets the main activity's nav host
 * bottom margin before notifying the handler, and a tap on the banner reports a click. Each
 * handler call needs the view's activity, and without one nothing is reported.
 */
package com.velbelix.spectrumnews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.velbelix.agency.lib.common.getActivity
import com.velbelix.spectrumnews.adapters.updateState
import com.velbelix.spectrumnews.databinding.BackgroundAudioBannerBinding
import com.velbelix.spectrumnews.databinding.WelcomeBannerComponentBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.viewmodel.BannerViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastPlayerState
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.WelcomeBannerComponentViewModel

/**
 * The same BannerSnackbarView is passed as both the content and the content view callback, so the
 * layout root itself must implement that callback.
 */
class BannerSnackbar(
    parent: ViewGroup,
    private val content: BannerSnackbarView,
    private val handler: BannerSnackbarHandler,
) :
    BaseTransientBottomBar<BannerSnackbar>(parent, content, content) {
    init {
        // Clears the bar's default background so only the inflated layout's own drawing shows.
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // touches are not consumed here
        view.setOnTouchListener { _, _ -> false }
    }

    /**
     * The margin reset and handler call happen before dismiss(), which Material reports as a
     * manual event that onDismissed ignores, so the handler hears this dismissal only once.
     */
    private fun dismissClicked() {
        view.getActivity()?.let { activity ->
            resetActivityFragmentContainerLayout()
            handler.dismissClicked(activity)
            dismiss()
        }
    }

    /**
     * Only a swipe is handled here, because the dismiss button has already notified the handler; a
     * dismissal with any other event leaves the margin and the handler untouched.
     */
    internal fun onDismissed(event: Int) {
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE) {
            resetActivityFragmentContainerLayout()
            view.getActivity()?.let { activity -> handler.dismissClicked(activity) }
        }
    }

    private fun visitBannerDeepLink() {
        view.getActivity()?.let { activity ->
            handler.bannerClicked(activity)
        }
    }

    internal fun bannerShown() {
        view.getActivity()?.let { activity ->
            handler.bannerShown(activity)
        }
    }

    /** The banner's height on screen, which the screens above it keep clear. */
    fun getContentHeight(): Int = view.height

    /**
     * Sets the main activity's nav host bottom margin back to zero once the banner goes away; on
     * any other activity this does nothing.
     */
    private fun resetActivityFragmentContainerLayout() {
        (view.getActivity() as? MainActivity)?.setNavHostContainerBottomMargin(0)
    }

    companion object {

        fun makeWelcomeBanner(
            parent: ViewGroup,
            viewModel: WelcomeBannerComponentViewModel,
            handler: BannerSnackbarHandler,
        ): BannerSnackbar {
            val welcomeBannerBinding =
                WelcomeBannerComponentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            welcomeBannerBinding.viewModel = viewModel
            // The welcome banner is inset by this spacing on both sides and uses it below as both
            // padding and margin, while the other banners pass zero.
            val sidePadding = parent.resources.getDimension(R.dimen.kite_spacing_sm).toInt()
            return makeBanner(
                parent = parent,
                view = welcomeBannerBinding.root as BannerSnackbarView,
                handler = handler,
                sidePadding = sidePadding,
                dismissButton = welcomeBannerBinding.bannerDismiss,
                initialFocusView = welcomeBannerBinding.bannerSnackBarView,
            )
        }

        fun makeBackgroundAudioBanner(
            parent: ViewGroup,
            viewModel: BannerViewModel,
            handler: BannerSnackbarHandler,
        ): BannerSnackbar {
            val backgroundAudioBannerBinding =
                BackgroundAudioBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            backgroundAudioBannerBinding.viewModel = viewModel
            return makeBanner(
                parent = parent,
                view = backgroundAudioBannerBinding.root as BannerSnackbarView,
                handler = handler,
                sidePadding = 0,
                dismissButton = backgroundAudioBannerBinding.bannerDismiss,
                initialFocusView = backgroundAudioBannerBinding.bannerSnackBarView,
            )
        }

        /**
         * The podcast mini player: the current episode's title and a play/pause button that follow
         * [vm] in the [callback]'s lifecycle; [value] is whether the episode plays as it is shown.
         */
        fun makePodcastPlayerBanner(
            viewGroup: ViewGroup,
            vm: PodcastViewModel,
            callback: PodcastPlayerBannerHandler,
            value: Boolean,
        ): BannerSnackbar {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.podcast_player_banner, viewGroup, false)
            val title = view.findViewById<TextView>(R.id.podcastBannerTitle)
            val playPause = view.findViewById<ImageView>(R.id.podcastBannerPlayPause)
            // When value is true the button starts in a playing state whatever the model holds;
            // otherwise it mirrors the current player state, and the observers below keep it in
            // step afterwards.
            updateState(playPause, if (value) PodcastPlayerState.Prepared.Playing(0) else vm.playerState.value)
            vm.currentPodcast.observe(callback.lifecycleOwner()) { title.text = it?.title }
            vm.playerState.observe(callback.lifecycleOwner()) { updateState(playPause, it) }
            // The player handler is passed as the BannerSnackbarHandler below, so it also receives
            // the shown, clicked and dismissed events.
            playPause.setOnClickListener { callback.resumeClicked(playPause) }
            return makeBanner(
                parent = viewGroup,
                view = view as BannerSnackbarView,
                handler = callback,
                sidePadding = 0,
                dismissButton = view.findViewById(R.id.bannerDismiss),
                initialFocusView = title,
            )
        }

        /** @param initialFocusView view that gets accessibility focus when the banner is shown */
        private fun makeBanner(
            parent: ViewGroup,
            view: BannerSnackbarView,
            handler: BannerSnackbarHandler,
            sidePadding: Int,
            dismissButton: ImageButton,
            initialFocusView: View? = null,
        ): BannerSnackbar {
            val snackbar = BannerSnackbar(parent, view, handler)
            // Lifts the bar by the tab layout's minimum height so it sits above the bottom
            // navigation.
            val bottomNavHeight = view.resources.getDimension(R.dimen.tabLayoutMinHeight).toInt()

            with(snackbar.view) {
                setPadding(sidePadding, paddingTop, sidePadding, paddingBottom)
                with(layoutParams as ViewGroup.MarginLayoutParams) {
                    bottomMargin = bottomNavHeight
                    marginEnd = sidePadding
                    marginStart = sidePadding
                    topMargin = 0
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Reassigning the edited params makes the view apply the new margins and
                    // width.
                    layoutParams = this
                }
            }
            // Indefinite, so the bar stays until the dismiss button, a swipe or a call to
            // dismiss() removes it.
            snackbar.duration = BaseTransientBottomBar.LENGTH_INDEFINITE
            dismissButton.setOnClickListener { snackbar.dismissClicked() }
            view.setOnClickListener { snackbar.visitBannerDeepLink() }
            snackbar.addCallback(
                object : BaseCallback<BannerSnackbar>() {
                    override fun onShown(transientBottomBar: BannerSnackbar) {
                        snackbar.bannerShown()
                        // Moves accessibility focus to the given view, for example the title in
                        // the podcast player.
                        AccessibilityHelper.requestAccessibilityFocus(initialFocusView)
                    }

                    override fun onDismissed(
                        transientBottomBar: BannerSnackbar,
                        event: Int,
                    ) {
                        super.onDismissed(transientBottomBar, event)
                        snackbar.onDismissed(event)
                    }
                },
            )
            return snackbar
        }
    }
}
