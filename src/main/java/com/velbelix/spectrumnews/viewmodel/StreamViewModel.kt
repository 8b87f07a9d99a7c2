/*
 * Tracks one live or on-demand news stream for the UI and turns the stream's state changes into
 * auth, error and analytics updates. At construction it starts one coroutine that collects the
 * interactor's StreamState flow, mirrors each state into streamState, retries on Retrying and
 * compares each state with the one before it to decide which playback events to report. Public
 * calls such as selectLiveStream, startVodStream and stopStream drive the interactor, and the
 * collector then reports the outcome. The stream type held in viewState decides whether the linear
 * or the on-demand reporter is called, so updateStreamType must run before a stream starts. Auth
 * and trial inputs are reduced to a StreamAuthState and to the auth-message fields of viewState.
 */
package com.velbelix.spectrumnews.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.agency.lib.stream.MediaPlayerServiceHandler
import com.velbelix.agency.lib.stream.PlayerState
import com.velbelix.agency.lib.stream.RefreshDrmInteractor
import com.velbelix.agency.lib.stream.StreamStateInteractor
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.agency.lib.stream.analytics.quantum.PlaybackFailureQuantumData
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumLinearVideoReporter
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumAdReporter
import com.velbelix.agency.lib.stream.analytics.quantum.mapToPlaybackFailureQuantumData
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumVideoPlaybackState
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumVodVideoReporter
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.MediaMilestoneAnalyticsTimer
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.ads2.CampAdEvent

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import java.util.SortedMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * View model to track the state of a live news stream and notify abstracted stream state info to observers
 */

class StreamViewModel(
    private val streamStateInteractor: StreamStateInteractor,
    private val refreshDrmInteractor: RefreshDrmInteractor,
) : ExceptionHandlingViewModel() {
    /**
     * The selected live stream. It is set only by selectLiveStream and read by the retry, refresh,
     * network-change and temp-pass checks.
     */
    private val _currentLiveStream = MutableLiveData<StreamInfo?>()
    val currentLiveStream: MutableLiveData<StreamInfo?> = _currentLiveStream

    /**
     * The backing field is created before any stream is selected, so the first Stopped state
     * carries a null streamId.
     */
    private val _streamStateMutable =
        MutableStateFlow<StreamState>(StreamState.Stopped(currentLiveStream.value?.streamId))
    val streamState: StateFlow<StreamState> = _streamStateMutable.asStateFlow()

    /**
     * The auth state starts as UnChecked and returns to UnChecked whenever the player service
     * stops streaming.
     */
    private val _streamAuthState = MutableLiveData(StreamAuthState.UnChecked)
    val streamAuthState: LiveData<StreamAuthState> = _streamAuthState

    private val _hasStreamException = MutableLiveData(false)
    /**
     * distinctUntilChanged means observers are notified only when the flag flips, so setting true
     * twice in a row notifies once.
     */
    val hasStreamException: LiveData<Boolean> = _hasStreamException.distinctUntilChanged()

    /**
     * Holds the stream type, preview images, VOD selection, up-next data and auth-message fields.
     * Each update copies the current value, so updates to different fields do not overwrite each
     * other.
     */
    private val _viewState = MutableStateFlow(StreamViewState())

    val viewState: StateFlow<StreamViewState> = _viewState.asStateFlow()

    /**
     * Set to true when the trial has expired and to false when a logged-in user or a temp pass is
     * shown.
     */
    private val _shouldShowExpiredViewStateFlow = MutableStateFlow(false)
    val shouldShowExpiredViewStateFlow: StateFlow<Boolean> = _shouldShowExpiredViewStateFlow

    //mediaMilestoneAnalyticsTimer is used to track playback milestones
    private var mediaMilestoneAnalyticsTimer: MediaMilestoneAnalyticsTimer? = null

    /**
     * Set from the player's state, cleared after every Stopped state. It tells a normal stop
     * (playback had begun) from an early exit.
     */
    private var didStartPlaying: Boolean = false

    /**
     * Written here but not read in this class.
     */
    private var hasCheckedNag = false

    /**
     * The failure data sent with playback-failure events. It is merged by
     * recordPlayerLoadErrorEventData, replaced by mapped Stopped or Retrying states, and reset
     * after a failure following a retry has been reported.
     */
    private var playbackFailureQuantumData = PlaybackFailureQuantumData()

    /**
     * Created on first access, and the same handler is returned after that. The player service
     * calls it to stop the stream, report ad events and pass load-error data.
     */
    val mediaPlayerServiceHandler: MediaPlayerServiceHandler by lazy {
        object : MediaPlayerServiceHandler {
            override fun onStopStreaming(exception: CampPlayerException?) {
                Timber.d("onStopStreaming")
                // Stops the stream with the player's exception as the reason, so the collector
                // sees a Stopped state that carries that reason.
                stopStream(exception)
                updateStreamAuthState(StreamAuthState.UnChecked)
            }

            override fun onAdEvent(campAdEvent: CampAdEvent) {
                // Every ad event sends its tracking URLs first, whatever its type.
                vastAdTracking(campAdEvent)
                when (campAdEvent.type) {
                    // The reporter gets the event's index plus one, so an adBreakIndex of 0 is
                    // reported as 1. AD_START below does the same with index.
                    CampAdEvent.Type.ADBREAK_START -> QuantumAdReporter.onAdBreakStart(
                        adBreakIndex = campAdEvent.adBreakIndex + 1
                    )

                    CampAdEvent.Type.AD_START -> QuantumAdReporter.onAdStart(
                        adId = campAdEvent.adId,
                        index = campAdEvent.index + 1,
                        title = campAdEvent.title
                    )

                    // duration is narrowed to Int and stopReason is sent as its string form.
                    CampAdEvent.Type.AD_COMPLETE -> QuantumAdReporter.onAdStop(
                        duration = campAdEvent.duration.toInt(),
                        stopReason = campAdEvent.stopReason.toString()
                    )

                    CampAdEvent.Type.ADBREAK_COMPLETE -> QuantumAdReporter.onAdBreakStop()
                    else -> {
                        Timber.d("VideoPlayerFragment onAdEvent else ${campAdEvent.type}")
                    }
                }
            }

            /**
             * Failure data is merged, not replaced. See recordPlayerLoadErrorEventData.
             */
            override fun onPlaybackFailure(playbackFailureQuantumData: PlaybackFailureQuantumData) {
                recordPlayerLoadErrorEventData(playbackFailureQuantumData)
            }
        }
    }

    /**
     * Stream work runs in this scope, which shares the ViewModel's context and is cancelled with
     * it. Any exception it does not catch is handled by the handler below instead of crashing the
     * app.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext +
        CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch {
                Timber.e(exception, "Failed to process stream request.")
                (exception as? Exception)?.let {
                    // Only Exception subtypes are kept. Other Throwables are logged and nothing
                    // more.
                    exceptions += setOf(it)
                }
                // Stopping the stream makes the collector emit a Stopped state, so the UI leaves
                // its loading state after a failed request.
                streamStateInteractor.stopStream()
            }
        })

    init {
        // Collection starts as soon as the ViewModel exists, so streamState follows the interactor
        // before any stream is selected.
        launchUpdateStreamStateJob()
    }

    /**
     * Builds the analytics for the page shown when the concurrency rule blocks playback. The error
     * message and rule name go into the custom data map, and the section, page name, category and
     * event list are fixed.
     */
    fun buildStreamFragmentAnalytics(
        cmRuleName: String,
        errorMessage: String
    ): TrackStateRequirements {
        val cmData = mapOf<String, String>(
            "errorType" to "violation",
            "cmDisplayText" to errorMessage,
            "cmRuleName" to cmRuleName
        )
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.ERRORS,
            "concurrency_monitoring_block_page",
            "concurrency",
            null,
            cmData,
            "errorEvent, blockPageViewed, concurrencyEnforced"
        )
    }

    /**
     * Read from viewState at each access, so it follows the latest updateStreamType.
     */
    val streamType: StreamType
        get() = viewState.value.streamType

    fun hasMediaMilestoneAnalyticsTimer(): Boolean {
        return mediaMilestoneAnalyticsTimer != null
    }

    /**
     * Compares the provider id with the current stream's tempPass. If no stream is selected, the
     * tempPass is null, so a null id returns true.
     */
    private fun isValidTempPass(authProvider: String?): Boolean {
        return authProvider == currentLiveStream.value?.tempPass
    }

    /**
     * Each timer call does nothing until setUpMediaMilestoneAnalyticsTimer has created a timer.
     */
    fun mediaMilestoneAnalyticsTimerStart() {
        mediaMilestoneAnalyticsTimer?.start()
    }

    /**
     * Each collected state is compared with previousState. Retry handling, the error flag and
     * analytics all depend on that comparison being made in the order the states arrive.
     */
    private fun launchUpdateStreamStateJob() = scope.launch {
        // The interactor's current state is the starting comparison state.
        var previousState = streamStateInteractor.streamStateFlow.firstOrNull() ?: StreamState.Stopped()

        // The firstOrNull wait can outlast the ViewModel. If the scope was cancelled while
        // waiting, collection does not begin.
        if (!isActive) return@launch

        val streamStateFlow =
            streamStateInteractor.streamStateFlow.shareIn(scope, SharingStarted.Lazily)
        streamStateFlow.collect { state ->
            Timber.d("StreamState: $state")
            // streamState is updated before the retry and analytics steps, so they read the new
            // state through streamState.value.
            _streamStateMutable.value = state

            if (state is StreamState.Retrying) {
                Timber.d("inside retry: $state")
                // The retry uses the state from before Retrying, because that state says whether a
                // live or an on-demand stream was active and holds the video to restart.
                handleRetry(previousState)
            }

            if (state is StreamState.Stopped && state.reason != null) {
                _hasStreamException.value = true
                // A Stopped state with a reason sets the UI error flag and clears the retry count,
                // so a later start begins again from zero retries.
                streamStateInteractor.resetRetryCount()
            }
            // States equal to the previous one report no analytics, so a repeated emission is not
            // counted twice.
            if (state != previousState) {
                analyticsOnStreamStateUpdated(previousState, state)
            }

            previousState = state
        }
    }

    /**
     * Restarts whichever stream was active in the given state. If it was neither a live nor an
     * on-demand flow, or if no stream or video can be found, nothing is restarted.
     */
    private suspend fun handleRetry(state: StreamState) {
        Timber.d("playback_failed_with_code RETRYING")
        if (state.isLiveFlow()) {
            // A live retry sends no provider id and never forces DAI off.
            currentLiveStream.value?.let {
                // Uses the selected live stream, so a retry after selectLiveStream has changed the
                // selection starts the new one.
                streamStateInteractor.startLiveStream(scope, it, providerId = null, forceDaiDisabled = false)
            }
        } else if (state.isVodFlow()) {
            // The video comes from the pre-stream info of a Starting state, or else from the
            // stream info of a Playing state. In any other state it is null and no retry happens.
            val video = (state as? StreamState.Starting)?.preStreamInfo?.let {
                (it as? StreamState.PreStreamInfo.Vod)
            }?.video ?: (state as? StreamState.Playing)?.streamInfo?.let {
                (it as? StreamState.StreamInfo.Vod)
            }?.video

            video?.let { videoInfo ->
                viewModelScope.async {
                    withContext(Dispatchers.Default) {
                        streamStateInteractor.pauseStream()
                    }
                }.await()

                streamStateInteractor.startVodStream(scope, videoInfo)
            }
        }
    }

    fun mediaMilestoneAnalyticsTimerPause() {
        mediaMilestoneAnalyticsTimer?.pause()
    }

    fun mediaMilestoneAnalyticsTimerResume() {
        mediaMilestoneAnalyticsTimer?.resume()
    }

    fun onNetworkChanged(isUserOnASpectrumModem: Boolean) {
        Timber.d("onNetworkChange")
        // Without a selected live stream the session is not updated.
        currentLiveStream.value ?: return
        streamStateInteractor.updateSessionOnNetworkChange(scope, isUserOnASpectrumModem)
    }

    fun onPauseCalled() {
        streamStateInteractor.pauseStream()
        // The milestone timer tracks only on-demand playback, so pausing a live stream leaves it
        // alone.
        if (viewState.value.streamType == StreamType.VOD) {
            mediaMilestoneAnalyticsTimer?.pause()
        }
    }

    fun onResumeCalled() {
        streamStateInteractor.resumeStream()
        if (viewState.value.streamType == StreamType.VOD) {
            mediaMilestoneAnalyticsTimer?.resume()
        }
    }

    fun recordPlayerState(playerState: PlayerState) {
        // Every report overwrites the flag, so a later state with didStartPlaying false clears it
        // again.
        didStartPlaying = playerState.didStartPlaying
        if (didStartPlaying) {
            // Once playback has begun, earlier retries no longer count toward the retry limit.
            streamStateInteractor.resetRetryCount()
        }
    }

    /**
     * A DRM or network failure already held is kept and wins over any later data. For example, if
     * a network failure is stored and a plain decoder error arrives, the network failure stays.
     */
    fun recordPlayerLoadErrorEventData(quantumData: PlaybackFailureQuantumData) {
        playbackFailureQuantumData = if (playbackFailureQuantumData.isDrmFailure ||
            playbackFailureQuantumData.isNetworkConnectionFailure
        ) {
            playbackFailureQuantumData
        } else if (quantumData.isNetworkConnectionFailure || quantumData.isDrmFailure) {
            quantumData
        } else {
            // Otherwise the fields are merged. A blank incoming errorCode or errorMessage keeps
            // the stored one, and a null clientErrorCode keeps the stored code.
            playbackFailureQuantumData
                .copy(
                    errorCode = quantumData.errorCode.ifBlank { playbackFailureQuantumData.errorCode },
                    errorMessage = quantumData.errorMessage?.ifBlank { playbackFailureQuantumData.errorMessage },
                    clientErrorCode = quantumData.clientErrorCode
                        ?: playbackFailureQuantumData.clientErrorCode
                )
        }
    }

    /**
     * Blocks the calling thread until the interactor returns a refreshed DRM value, and runs the
     * checks and the request on Dispatchers.IO.
     */
    fun refreshDrm(): String? =
        runBlocking {
            return@runBlocking withContext(Dispatchers.IO) {
                // A refresh is asked for only while a LINEAR stream is set and the interactor
                // reports live playback. Otherwise the result is null.
                if (viewState.value.streamType != StreamType.LINEAR || !streamStateInteractor.isPlayingLiveStream()) {
                    return@withContext null
                }
                val streamInfo = currentLiveStream.value ?: return@withContext null
                refreshDrmInteractor.refreshDrm(scope, streamInfo).await()
            }
        }

    fun removeMediaMilestoneAnalyticsTimer() {
        mediaMilestoneAnalyticsTimer?.cancel()
        // The timer is dropped after it is cancelled, so the next
        // setUpMediaMilestoneAnalyticsTimer can build a new one.
        mediaMilestoneAnalyticsTimer = null
    }

    /**
     * Resets the stream error flag to false.
     */
    fun resetError() {
        _hasStreamException.value = false
    }

    private fun resetQuantumPlaybackFailureData() {
        // Returns to empty failure data, so the next failure is not merged with the one already
        // reported.
        playbackFailureQuantumData = PlaybackFailureQuantumData()
    }

    /**
     * Records the selection and its slate image. The stream is restarted only if auto start is
     * asked for or a live stream is already playing, so a mere selection does not start playback.
     */
    fun selectLiveStream(
        streamInfo: StreamInfo,
        providerId: String? = null,
        regionName: String?,
        onNow: ScheduledProgram?,
        debugForceDaiDisabled: Boolean,
        isCurrentlyPlayingOrAutoStart: Boolean
    ) {
        _currentLiveStream.value = streamInfo
        updateLinearPreviewImage(streamInfo.slateUrl)
        if (isCurrentlyPlayingOrAutoStart || streamStateInteractor.isPlayingLiveStream()) {
            // The running stream is stopped before the new one starts, so two streams never play
            // at once and the old one's stop is reported.
            stopStream()
            startLiveStream(providerId, regionName, onNow, debugForceDaiDisabled)
        }
    }

    fun selectVod(jrcPath: String?) {
        _viewState.update {
            it.copy(
                currentVodJrc = jrcPath
            )
        }
    }
    /**
     * MediaMilestoneAnalyticsTimer created with a given media duration to calculate milestones that should be tracked when media is playing
     *
     * @param millisUntilFinished Start MediaMilestoneAnalyticsTimer with the total duration from the video we want to track
     * @param countDownInterval Check every time interval ticks down that the video timer is on
     * @param mapOfMileStones are the milestones we need to track for media analytics
     * @param buildAndSendAnalytics captures analytics data to pass along to tracking mechanisms
     */
    fun setUpMediaMilestoneAnalyticsTimer(
        millisUntilFinished: Long,
        countDownInterval: Long,
        mapOfMileStones: SortedMap<Int, String>,
        buildAndSendAnalytics: (String) -> Unit
    ) {
        // A timer that already exists is kept, and the new arguments are ignored. Call
        // removeMediaMilestoneAnalyticsTimer first to change the duration or milestones.
        if (mediaMilestoneAnalyticsTimer == null) {
            mediaMilestoneAnalyticsTimer = MediaMilestoneAnalyticsTimer(
                millisUntilFinished = millisUntilFinished,
                countDownInterval = countDownInterval,
                lowerBoundAmountToSubtractFromMilestone = 0,
                mapOfMileStones = mapOfMileStones,
                buildAndSendAnalytics = buildAndSendAnalytics
            )
        }
    }

    fun shouldChangeStreams(streamInfo: StreamInfo): Boolean {
        // Uses StreamInfo equality, so with no stream selected any stream returns true.
        return (streamInfo != currentLiveStream.value)
    }

    /**
     * Sets the type to LINEAR before starting, so the analytics for the states that follow go to
     * the linear reporter.
     */
    private fun startLiveStream(
        providerId: String? = null,
        regionName: String?,
        onNow: ScheduledProgram?,
        debugForceDaiDisabled: Boolean
    ) {
        updateStreamType(StreamType.LINEAR)
        val streamInfo = currentLiveStream.value
        // During a retry the selection is not reported again. It is reported only when a stream
        // and an on-now program are both known, and a missing region is sent as "N/A".
        if (!streamState.value.isRetrying) {
            streamInfo?.let {
                onNow?.let {
                    QuantumLinearVideoReporter.onSelectLinearStream(streamInfo, onNow, regionName ?: "N/A")
                }
            }
        }

        // Launched on viewModelScope, but the interactor gets the exception-handling scope for its
        // own work.
        viewModelScope.launch {
            streamInfo?.let {
                streamStateInteractor.startLiveStream(scope, streamInfo, providerId, forceDaiDisabled = debugForceDaiDisabled)
            }
        }
    }

    /**
     * Stops a playing live stream first. The VOD type is set before the start so that the states
     * that follow are reported as on-demand.
     */
    fun startVodStream(video: ArticleVideo, videoTitle: String?, regionName: String?, bookMarkPositionSeconds: Int) {
        if (streamStateInteractor.isPlayingLiveStream()) {
            stopStream()
        }
        updateStreamType(StreamType.VOD)
        // As with live streams, the selection is reported only when the stream is not retrying,
        // and missing title or region become "N/A".
        if (!streamState.value.isRetrying) {
            QuantumVodVideoReporter.onSelectVodStream(
                video,
                videoTitle ?: "N/A",
                regionName ?: "N/A",
                bookMarkPositionSeconds
            )
        }
        streamStateInteractor.startVodStream(scope, video)
    }

    /**
     * The linear stop event is sent for every stop, whatever the stream type, and then the
     * interactor stops with an optional reason.
     */
    fun stopStream(reason: Exception? = null) {
        QuantumLinearVideoReporter.onStreamStop()
        streamStateInteractor.stopStream(reason)
    }

    fun updateStreamAuthState(state: StreamAuthState) {
        // postValue can be called from any thread and sets the value later on the main thread.
        // When it is called twice before that happens, only the last value is delivered.
        _streamAuthState.postValue(state)
    }

    fun updateLiveStreamCheckedIfNagShouldBeShown(userCheckedNag: Boolean) {
        hasCheckedNag = userCheckedNag
    }

    fun updateStreamAuthMessage(
        context: Context,
        streamInfo: StreamInfo?,
        currentProviderType: ProviderType?,
        isTrialExpired: Boolean,
        trialEnd: Long?,
        isLoggedIn: Boolean,
        isRetrieving: Boolean
    ) {
        // Branch order sets the priority: a temp pass on the current stream first, then a
        // logged-in trial, then a logged-in user, then an expired trial, and last the need for
        // auth. Nothing changes while data is still being retrieved.
        if (currentProviderType == ProviderType.TEMP_PASS && streamInfo != null && streamInfo.tempPass != null) {
            updateStreamHasTempPass(
                context,
                streamInfo
            )
        } else if (isLoggedIn && currentProviderType == ProviderType.TRIAL) {
            if (isTrialExpired) {
                showExpiredAuthMessageView()
            } else {
                // trialEnd is a day count from the epoch, formatted as the full month name and the
                // day of the month. With no trialEnd, no message is shown.
                trialEnd?.let {
                    val messageText = context.getString(
                        R.string.live_free_trial,
                        LocalDate.ofEpochDay(it).format(DateTimeFormatter.ofPattern("MMMM d"))
                    )
                    showStreamAuthMessage(messageText)
                }
            }
        } else if (isLoggedIn && currentProviderType == ProviderType.USER) {
            showUserLoggedInUserAccount()
        } else if (isTrialExpired && !isRetrieving) {
            showExpiredAuthMessageView()
        } else if (!(isTrialExpired || isLoggedIn) && !isRetrieving) {
            updateStreamAuthState(
                StreamAuthState.RequiresAuth
            )
        }
    }

    /**
     * Maps auth inputs to one StreamAuthState. For example, a logged-in TRIAL user whose trial has
     * ended gets TrialExpired, and a logged-in TEMP_PASS whose provider id matches the current
     * stream's tempPass gets StreamAvailable.
     */
    fun updateStreamAuthState(
        authState: AuthState?,
        providerType: ProviderType?,
        isTrialEnded: Boolean,
        isUserCancelledReloggingIn: Boolean
    ) {
        updateStreamAuthState(
            if (authState != null && authState.isLoggedIn()) {
                when (providerType) {
                    ProviderType.USER -> StreamAuthState.StreamAvailable
                    // The provider id is read from the LoggedIn state and checked against the
                    // current stream's tempPass. A mismatch gives WrongTempPass.
                    ProviderType.TEMP_PASS -> if (isValidTempPass((authState as AuthState.LoggedIn).authProvider.id)) StreamAuthState.StreamAvailable else StreamAuthState.WrongTempPass
                    ProviderType.TRIAL -> if (isTrialEnded) StreamAuthState.TrialExpired else StreamAuthState.StreamAvailable
                    else -> StreamAuthState.WrongTempPass
                }
            } else {
                if (authState != null && authState.isRetrieving()) {
                    StreamAuthState.Retrieving
                } else {
                    // When not logged in: retrieving comes first, then a cancelled relogin or a
                    // stream offering a temp pass gives HasTempPass, then an ended trial, and
                    // otherwise auth is required.
                    if (isUserCancelledReloggingIn) {
                        StreamAuthState.HasTempPass
                    } else {
                        if (currentLiveStream.value?.tempPass != null) {
                            StreamAuthState.HasTempPass
                        } else {
                            if (isTrialEnded) {
                                StreamAuthState.TrialExpired
                            } else {
                                StreamAuthState.RequiresAuth
                            }
                        }
                    }
                }
            }
        )
    }

    fun updateStreamType(streamTypeUpdate: StreamType) {
        // The update is skipped when the type is unchanged, so viewState does not change for a
        // repeated call.
        if (viewState.value.streamType != streamTypeUpdate) {
            _viewState.update {
                it.copy(streamType = streamTypeUpdate)
            }
        }
    }

    fun updateVodPreviewImage(url: String) {
        _viewState.update {
            it.copy(previewImageUrlVod = url)
        }
    }

    fun updateUseDurationPlayButton(value: Triple<Boolean, String?, String>) {
        _viewState.update {
            // The Triple holds the flag, the next video id and the next image URL. The duration
            // button shows only when the flag is true and an id exists, so (true, null, url) gives
            // false.
            val showDurationUpNext = value.first && value.second != null
            val nextVideoId = value.second
            it.copy(useDurationPlayButton = showDurationUpNext, nextVideoId = nextVideoId, nextVideoImageUrl = value.third)
        }
    }

    fun updateLinearPreviewImage(url: String) {
        _viewState.update {
            it.copy(previewImageUrlLinear = url)
        }
    }

    /**
     * Runs on viewModelScope, and its failures are collected, never thrown to the caller.
     */
    fun vastAdTracking(event: CampAdEvent) {
        viewModelScope.launch {
            try {
                // On a rooted device, or when the debug flag forces that case, no tracking URL is
                // called and RootedDeviceException is added to exceptions.
                if (debugForceIsRooted || isRooted) {
                    val e = Exception("Unable to make network call: Device is rooted")
                    Timber.e(e)
                    throw SpectrumNewsException.RootedDeviceException
                }
                // URLs are tracked one at a time in order. A failure stops the rest and is
                // collected by the catch below.
                event.eventUrls.forEach { eventUrl ->
                    streamStateInteractor.trackVastAds(eventUrl)
                }
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Reports URI, failure, exit and stop events from the change between two states. The stream
     * type in viewState chooses the reporter, so it must match the stream that produced the state.
     */
    private fun analyticsOnStreamStateUpdated(
        previousStreamState: StreamState?,
        streamState: StreamState
    ) {
        var uriString = Uri.parse("")
        // Track UriAcquisitionSuccess
        if (checkUriAcquiredSuccess(previousStreamState, streamState)) {
            if (viewState.value.streamType == StreamType.LINEAR) {
                val streamInfo = (streamState as StreamState.Playing).streamInfo as StreamState.StreamInfo.Live
                val uri = Uri.parse(streamInfo.sessionState.session.streamUrl)
                QuantumLinearVideoReporter.onUriAcquiredSuccess(
                    uri, streamInfo.videoCodec
                )
            } else if (viewState.value.streamType == StreamType.VOD) {
                val streamInfo = (streamState as StreamState.Playing).streamInfo as StreamState.StreamInfo.Vod
                val uri = Uri.parse(streamInfo.video.streamUrl)
                QuantumVodVideoReporter.onUriAcquiredSuccess(uri, "")
            }
        }
        // Track UriAcquiredFailure
        else if (checkUriAcquiredFailed(previousStreamState, streamState)) {
            if (viewState.value.streamType == StreamType.LINEAR) {
                uriString = Uri.parse(streamState.stoppedUri)
                QuantumLinearVideoReporter.onUriAcquiredFail(streamState.videoCodec)
            } else if (viewState.value.streamType == StreamType.VOD) {
                uriString = Uri.parse(streamState.stoppedUri)
                QuantumVodVideoReporter.onUriAcquiredFail("")
            }
            Timber.e(
                "PlayerFailure: checkUriAcquiredFailed called for stream type: ${viewState.value.streamType} with stream uri: $uriString"
            )
        }

        // Track StreamEvents
        if (streamState is StreamState.Stopped) {
            if (checkStreamFailed(previousStreamState, streamState)) {
                // A stop after retrying reports that playback failed after the retry, except for
                // concurrency and authorization failures on LINEAR, which are reported as exits by
                // the application.
                if (streamState.wasRetrying) {
                    streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                        playbackFailureQuantumData = it
                    }
                    if (viewState.value.streamType == StreamType.LINEAR) {
                        when (streamState.reason) {
                            is StreamException.ConcurrencyViolationException -> {
                                streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                                    playbackFailureQuantumData = it
                                }
                                QuantumLinearVideoReporter.onPlayBackExitBeforeStartByApplication(
                                    playbackFailureQuantumData
                                )
                            }
                            is StreamException.NotAuthorizedException -> {
                                streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                                    playbackFailureQuantumData = it
                                }
                                QuantumLinearVideoReporter.onPlayBackExitBeforeStartByApplication(
                                    playbackFailureQuantumData
                                )
                            }
                            else -> {
                                QuantumLinearVideoReporter.onPlayBackFailedAfterRetry(
                                    playbackFailureQuantumData
                                )
                            }
                        }
                    } else {
                        QuantumVodVideoReporter.onPlayBackFailedAfterRetry(playbackFailureQuantumData)
                    }
                    // The failure data is cleared only after a failure following a retry, so a
                    // later failure does not inherit this one's fields.
                    resetQuantumPlaybackFailureData()
                } else {
                    // The message of the reason's cause is used, and "N/A" when either is missing.
                    val reason = streamState.reason?.cause?.message ?: "N/A"
                    if (viewState.value.streamType == StreamType.LINEAR) {
                        when (streamState.reason) {
                            is StreamException.ConcurrencyViolationException -> {
                                streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                                    playbackFailureQuantumData = it
                                }
                                QuantumLinearVideoReporter.onPlayBackExitBeforeStartByApplication(
                                    playbackFailureQuantumData
                                )
                            }
                            is StreamException.NotAuthorizedException -> {
                                streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                                    playbackFailureQuantumData = it
                                }
                                QuantumLinearVideoReporter.onPlayBackExitBeforeStartByApplication(
                                    playbackFailureQuantumData
                                )
                            }
                            else -> {
                                QuantumLinearVideoReporter.onStreamFailed(
                                    reason, playbackFailureQuantumData
                                )
                            }
                        }
                    } else if (viewState.value.streamType == StreamType.VOD) {
                        QuantumVodVideoReporter.onStreamFailed(reason, playbackFailureQuantumData)
                    }
                }
            } else if (checkStreamStoppedEarly(previousStreamState, streamState)) {
                if (streamState.wasRetrying) {
                    // The linear exit before retry is reported only when the linear reporter shows
                    // the player was exited.
                    if (viewState.value.streamType == StreamType.LINEAR && QuantumLinearVideoReporter.videoPlayerExited) {
                        QuantumLinearVideoReporter.onPlayBackExitBeforeRetryByUser(
                            streamState.retryCount
                        )
                    } else if (viewState.value.streamType == StreamType.VOD) {
                        QuantumVodVideoReporter.onPlayBackExitBeforeRetryByUser(streamState.retryCount)
                    }
                } else {
                    if (viewState.value.streamType == StreamType.LINEAR) {
                        QuantumLinearVideoReporter.onExitBeforeStartByUserOrApplication(
                            streamState.reason
                        )
                    } else if (viewState.value.streamType == StreamType.VOD) {
                        QuantumVodVideoReporter.onExitBeforeStartByUserOrApplication(streamState.reason)
                    }
                }
            } else if (checkStreamStoppedNormal(previousStreamState, streamState) &&
                viewState.value.streamType == StreamType.VOD
            ) {
                QuantumVodVideoReporter.onStreamStop()
                vodPlayBackEnded()
            }
            // Cleared after every Stopped state, so the next stream must report playback again
            // before its stop counts as normal.
            didStartPlaying = false
        }

        // Track Before Stream Retry has begun
        if (streamState is StreamState.Retrying && checkStreamFailedBeforeRetry(streamState)) {
            streamState.mapToPlaybackFailureQuantumData(viewState.value.streamType)?.let {
                playbackFailureQuantumData = it
            }
            if (viewState.value.streamType == StreamType.LINEAR) {
                QuantumLinearVideoReporter.onPlayBackFailed(playbackFailureQuantumData)
                QuantumLinearVideoReporter.onPlayBackFailedBeforeRetry(playbackFailureQuantumData)
            } else if (viewState.value.streamType == StreamType.VOD) {
                QuantumVodVideoReporter.onPlayBackFailed(playbackFailureQuantumData)
                QuantumVodVideoReporter.onPlayBackFailedBeforeRetry(playbackFailureQuantumData)
            }
        }
    }

    private fun checkStreamFailedBeforeRetry(streamState: StreamState): Boolean {
        return streamState is StreamState.Retrying
    }

    /**
     * A failure needs a reason and a real change into Stopped. Stopped after Stopped is never
     * counted again.
     */
    private fun checkStreamFailed(
        previousStreamState: StreamState?,
        streamState: StreamState
    ): Boolean {
        Timber.d("streamFailed: $previousStreamState; $streamState")
        return streamState is StreamState.Stopped &&
            previousStreamState !is StreamState.Stopped &&
            streamState.reason != null
    }

    /**
     * Any move into Stopped counts as early unless the previous state was Playing and playback had
     * begun. It is reached only when the failure check did not match.
     */
    private fun checkStreamStoppedEarly(
        previousStreamState: StreamState?,
        streamState: StreamState
    ): Boolean {
        return previousStreamState !is StreamState.Stopped &&
            streamState is StreamState.Stopped &&
            (previousStreamState !is StreamState.Playing || !didStartPlaying)
    }

    /**
     * The opposite of an early stop: the stream moved from Playing into Stopped after playback had
     * begun.
     */
    private fun checkStreamStoppedNormal(
        previousStreamState: StreamState?,
        streamState: StreamState
    ): Boolean {
        return streamState is StreamState.Stopped &&
            previousStreamState !is StreamState.Stopped &&
            previousStreamState is StreamState.Playing &&
            didStartPlaying
    }

    /**
     * A URI failure is a Retrying or first-time Stopped state caused by a URI-related exception,
     * or a Stopped state with that cause that follows Starting directly, even after retries.
     */
    private fun checkUriAcquiredFailed(
        previousStreamState: StreamState?,
        streamState: StreamState
    ): Boolean {
        return (
            streamState is StreamState.Retrying &&
                streamState.reason is StreamException.UriRelatedException
            ) ||
            (
                streamState is StreamState.Stopped &&
                    !streamState.wasRetrying &&
                    streamState.reason is StreamException.UriRelatedException
                ) ||
            (
                previousStreamState is StreamState.Starting &&
                    streamState is StreamState.Stopped &&
                    streamState.reason is StreamException.UriRelatedException
                )
    }

    /**
     * Only a direct move from Starting to Playing counts. Resuming from any other state is not
     * reported as a URI acquisition.
     */
    private fun checkUriAcquiredSuccess(
        previousStreamState: StreamState?,
        streamState: StreamState
    ): Boolean {
        return previousStreamState is StreamState.Starting && streamState is StreamState.Playing
    }

    private fun showExpiredAuthMessageView() {
        // tryEmit on a MutableStateFlow always succeeds. The value is set together with hiding the
        // auth message, so the expired view replaces it.
        _shouldShowExpiredViewStateFlow.tryEmit(
            value = true
        )
        _viewState.update {
            it.copy(
                shouldShowStreamAuthMessaging = false
            )
        }
    }

    private fun showStreamAuthMessage(message: String) {
        // Sets the text and shows it in one update, so observers never see the flag without its
        // message.
        _viewState.update {
            it.copy(
                streamAuthMessage = message,
                shouldShowStreamAuthMessaging = true
            )
        }
    }

    private fun showUserLoggedInUserAccount() {
        _shouldShowExpiredViewStateFlow.tryEmit(
            value = false
        )
        _viewState.update {
            it.copy(
                shouldShowStreamAuthMessaging = false
            )
        }
    }

    /**
     * The message names the stream's display name, and the expired view is cleared so the
     * temp-pass message is the one shown.
     */
    private fun updateStreamHasTempPass(context: Context, currentStream: StreamInfo) {
        val tempPassMessage = context.getString(
            R.string.live_special,
            currentStream.displayName
        )
        showStreamAuthMessage(tempPassMessage)
        _shouldShowExpiredViewStateFlow.tryEmit(
            value = false
        )
    }

    private fun vodPlayBackEnded() {
        QuantumVodVideoReporter.setVodPlayState(QuantumVideoPlaybackState.NOT_ACTIVE)
    }
}
