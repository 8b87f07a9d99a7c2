/*
 * Wires three activity-scoped view models to the live TV screen. An auth change runs
 * `checkStreamAuth`, which feeds `StreamViewModel.updateStreamAuthState`. The resulting
 * `streamAuthState` either starts the selected channel or navigates to a sign-in or message
 * screen. The channel view state is rendered and can also start the stream. The stream state
 * drives the spinner, the error view, the settings banner and the un-entitled redirect. The player
 * itself is a child `VideoPlayerFragment` in `streamFragmentContainer`, shared by the live and VOD
 * forms.
 */
package com.velbelix.spectrumnews.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.spectrumnews.BackgroundAudioSettingsBannerHandler
import com.velbelix.spectrumnews.LiveTvDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.databinding.FragmentLiveStreamBinding
import com.velbelix.spectrumnews.extension.isCastApiAvailable
import com.velbelix.spectrumnews.managers.BannerManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.managers.media.MediaPlayerType
import com.velbelix.spectrumnews.stream.player.VideoPlayerFragment
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.StreamAuthState
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.TVChannelViewModel
import com.velbelix.spectrumnews.viewmodel.TrialState
import com.velbelix.spectrumnews.viewmodel.TvChannelViewState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * The live TV tab's screen: the selected channel's player above what is on now and up next, with
 * the channel list a tap away. The stream starts once the viewer may watch it; a signed-out viewer
 * gets the sign-in wall, and one whose provider doesn't carry the channel the un-entitled message.
 * A live stream that plays shows, once, the banner that leads to the live-stream settings; one that
 * fails shows the error in the player's place, whose Try again starts it again. The toolbar holds the
 * cast button where casting is available.
 * Given [StreamType.VOD] (an article's video, which the article starts), it holds the player alone.
 */
class StreamFragment : ViewModelsExceptionHandlingFragment(), BackgroundAudioSettingsBannerHandler {

    /**
     * Missing arguments or a missing key compare unequal to VOD, so the screen defaults to live.
     */
    private val isVod: Boolean
        get() = arguments?.getSerializable("com.velbelix.spectrumnews.StreamFragment.streamType") == StreamType.VOD

    /**
     * This stays null in VOD mode and after `onDestroyView`, which is why later code reaches views
     * through `binding?`.
     */
    private var binding: FragmentLiveStreamBinding? = null

    /**
     * The instance is shared with the activity's other fragments. The function reference lets the
     * view model read the trial configs when it needs them, not at injection.
     */
    private val authViewModel: AuthViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::getTrialConfigs) }
    )
    /**
     * The region is read once, when this shared view model is first created for the activity.
     */
    private val tvChannelViewModel: TVChannelViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager.streamInfoGroups, SharedPreferenceManager.getRegion(context)) }
    )
    /**
     * StaticPlayerFragment and VideoPlayerFragment ask for the same activity-scoped instance with
     * the same parameters.
     */
    private val streamViewModel: StreamViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // VOD gets only an empty container with the player's id, so no binding exists and the
        // live-only wiring below is skipped.
        if (isVod) return FragmentContainerView(inflater.context).apply { id = R.id.streamFragmentContainer }
        binding = FragmentLiveStreamBinding.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner lets data-bound LiveData refresh these views only while
            // the view lives.
            lifecycleOwner = viewLifecycleOwner
            viewModel = tvChannelViewModel
            streamViewModel = this@StreamFragment.streamViewModel
            viewAllChannelsButton.setOnClickListener {
                findNavController().navigate(R.id.action_streamFragment_to_allNewsChannelsFragment)
            }
            // The button's visibility is decided in `render`.
            returnToLocalChannelButton.setOnClickListener { tvChannelViewModel.removePreferredStream() }
            toolbar.inflateMenu(R.menu.live_stream_menu)
            // The cast button shows where Play services' Cast framework runs.
            val castAvailable = requireContext().isCastApiAvailable()
            // Without Cast support the item is hidden, and the route button is never set up.
            toolbar.menu.findItem(R.id.media_route_menu_item).isVisible = castAvailable
            if (castAvailable) CastButtonFactory.setUpMediaRouteButton(requireContext(), toolbar.menu, R.id.media_route_menu_item)
            // The listener returns true only for the settings item, so other items stay unhandled.
            toolbar.setOnMenuItemClickListener { item ->
                (item.itemId == R.id.liveStreamSettings).also {
                    if (it) findNavController().navigate(R.id.action_streamFragment_to_liveStreamSettingsFragment)
                }
            }
            streamError.title = getString(R.string.video_unavailable)
            streamError.description = getString(R.string.video_unavailable_message)
            // The Try again button sits inside the included error layout and is looked up there.
            // It passes `again = true` to restart even the current channel.
            streamError.root.findViewById<Button>(R.id.tryAgainButton).apply {
                isVisible = true
                setOnClickListener { startSelectedStream(again = true) }
            }
        }
        // `binding` was assigned just above, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is added only when none is present, so a fragment restored by the child
        // manager is reused. `commitNow` attaches it before the observers below run.
        if (childFragmentManager.findFragmentById(R.id.streamFragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.streamFragmentContainer, get<VideoPlayerFragment>())
                .commitNow()
        }
        // In VOD mode no observers are set up; the article starts the stream.
        if (isVod) return
        addExceptionObserverTo(tvChannelViewModel, streamViewModel)
        // Each auth change re-checks whether the current viewer may watch.
        authViewModel.authState.observe(viewLifecycleOwner, ::checkStreamAuth)
        streamViewModel.streamAuthState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A stream that couldn't go on in the background is checked again on return.
                StreamAuthState.UnChecked -> if (streamViewModel.currentLiveStream.value != null) authViewModel.authState.value?.let(::checkStreamAuth)
                // The same start also happens from `render`; `shouldChangeStreams` keeps a channel
                // that is already current from restarting.
                StreamAuthState.StreamAvailable -> startSelectedStream()
                // A signed-out viewer is sent to sign in; an expired trial and a wrong temp pass
                // lead to their own screens.
                StreamAuthState.RequiresAuth -> findNavController().navigate(LiveTvDirections.actionGlobalStartSignIn())
                StreamAuthState.TrialExpired -> findNavController().navigate(LiveTvDirections.actionGlobalToSignInRequired())
                StreamAuthState.WrongTempPass ->
                    findNavController().navigate(LiveTvDirections.actionGlobalToUnEntitledContentMessageFragment())
                else -> Unit
            }
        }
        // A stream stopped by a failure shows the error; the flag is then cleared, so no later screen shows it again.
        streamViewModel.hasStreamException.observe(viewLifecycleOwner) { hasException ->
            if (hasException != true) return@observe
            // A not-authorised stop leaves the error hidden, because the stream state collector
            // below navigates to the un-entitled message instead.
            binding?.streamError?.root?.isVisible =
                (streamViewModel.streamState.value as? StreamState.Stopped)?.reason !is StreamException.NotAuthorizedException
            // Clearing the flag keeps one failure from showing the error twice.
            streamViewModel.resetError()
        }
        // Both collectors run only while the view is started and start again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { tvChannelViewModel.viewState.collect { render(it) } }
                launch {
                    streamViewModel.streamState.collect { state ->
                        binding?.retrievingView?.root?.isVisible = state is StreamState.Starting
                        // A new start or running playback hides any error left from an earlier
                        // failure.
                        if (state is StreamState.Starting || state is StreamState.Playing) binding?.streamError?.root?.isVisible = false
                        if (state is StreamState.Playing) {
                            // This fragment is passed as the banner's handler, so a tap on the
                            // banner comes back to `backgroundAudioSettingsBannerClicked`.
                            BannerManager.showBackgroundAudioSettingsBanner(requireActivity().findViewById(android.R.id.content), requireContext(), this@StreamFragment)
                        }
                        // A stop whose reason is `NotAuthorizedException` opens the un-entitled
                        // message.
                        if ((state as? StreamState.Stopped)?.reason is StreamException.NotAuthorizedException) {
                            findNavController().navigate(LiveTvDirections.actionGlobalToUnEntitledContentMessageFragment())
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected after the view is gone while the
        // fragment lives on.
        binding = null
    }

    /**
     * The trial counts as ended only when `trialState` is `Expired`. A re-login cancelled by the
     * user is never reported from here.
     */
    private fun checkStreamAuth(authState: AuthState) = streamViewModel.updateStreamAuthState(
        authState, authViewModel.providerType,
        isTrialEnded = authViewModel.trialState.value == TrialState.Expired,
        isUserCancelledReloggingIn = false
    )

    /** Shows the channel and its programmes, and plays a newly selected channel when watching is allowed. */
    private fun render(viewState: TvChannelViewState) {
        // When the binding is null, nothing is drawn, but the start check below still runs.
        binding?.apply {
            channelNameTextView.text = viewState.channelDisplayName
            onNowTitle.setText(R.string.live_on_now)
            title.text = viewState.tvChannel.onNow.title
            time.text = viewState.onNowProgramTime
            onNextTitle.setText(R.string.live_up_next)
            upNextTitle.text = viewState.tvChannel.upNext.title
            upNextTime.text = viewState.upNextProgramTime
            // The button shows only while watching a channel other than the region's and a region
            // stream is known.
            returnToLocalChannelButton.isVisible = viewState.currentStreamIsNotRegionStream && viewState.regionStreamId != null
            // A null text keeps the button's current label.
            viewState.defaultChannelButtonText?.let { returnToLocalChannelButton.text = it }
        }
        // The view state can emit again for the same channel; `startSelectedStream` skips those
        // unless the channel actually changed.
        if (streamViewModel.streamAuthState.value == StreamAuthState.StreamAvailable) startSelectedStream()
    }

    /** Plays the selected channel, unless it is already the current one; [again] starts it once more (Try again). */
    private fun startSelectedStream(again: Boolean = false) {
        // This reads the latest view state rather than one passed in, so Try again uses the
        // current channel.
        val viewState = tvChannelViewModel.viewState.value
        // Without stream info, nothing starts.
        val streamInfo = viewState.streamInfo ?: return
        // For example, a repeated view state for the playing channel returns here, while Try again
        // (`again = true`) goes on.
        if (!again && !streamViewModel.shouldChangeStreams(streamInfo)) return
        // MediaManager is told to load the item before the view model selects the stream.
        MediaManager.onMediaEvent(MediaEvent.LoadMedia(MediaItem.from(streamInfo, viewState.tvChannel), MediaPlayerType.Default))
        // The provider id and region name may be null when unknown. DAI is not force-disabled, and
        // the stream is marked as auto-started.
        streamViewModel.selectLiveStream(
            streamInfo, authViewModel.authState.value?.currentProvider?.id, SharedPreferenceManager.getRegion(context)?.name,
            viewState.tvChannel.onNow, debugForceDaiDisabled = false, isCurrentlyPlayingOrAutoStart = true
        )
    }

    override fun backgroundAudioSettingsBannerClicked() {
        // Navigation happens only while the screen is resumed, so a tap that arrives after leaving
        // is ignored.
        if (isResumed) findNavController().navigate(R.id.action_streamFragment_to_liveStreamSettingsFragment)
    }
}
