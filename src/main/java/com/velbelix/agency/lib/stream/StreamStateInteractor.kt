/*
 * Drives playback through one MutableStateFlow of StreamState, with at most one streaming job and
 * one concurrency session manager held at a time. Each start cancels the previous job and session
 * and publishes Starting. It then runs in a new job on the caller's scope: wait for sign-in,
 * authorize, request the stream, start the session, publish Playing and watch heartbeats. Failures
 * leave through stopStream or failOrRetry. The retry counter survives across attempts until
 * resetRetryCount.
 */
package com.velbelix.agency.lib.stream

import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.SessionState
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.repository.LiveStreamRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The playback state machine. A live channel goes Starting, then PendingLogin when nobody is
 * signed in, or Playing once the user is authorized for the channel, the stream service has given
 * its address and the concurrency session is valid. A failure goes to Retrying while retries are
 * left (the caller starts the stream again), else to Stopped with the reason.
 */
class StreamStateInteractor(
    private val authStateInteractor: AuthStateInteractor,
    private val liveStreamRepository: LiveStreamRepository,
    private val sessionManagerFactory: (() -> Boolean) -> AdobeSessionManager,
    private val concurrencyEnabledProvider: () -> Boolean,
    private val videoPlaybackRetryLimitProvider: () -> Int,
) {
    /**
     * The flow starts as Stopped, so a stopStream before any start returns at once.
     */
    private val _streamStateFlow = MutableStateFlow<StreamState>(StreamState.Stopped())
    val streamStateFlow: StateFlow<StreamState> = _streamStateFlow.asStateFlow()

    /**
     * The session of the current live attempt. It is null for VOD, before a start and after a
     * stop.
     */
    private var sessionManager: AdobeSessionManager? = null
    private var streamJob: Job? = null
    /**
     * Failures that were turned into Retrying. Neither a start nor a stop resets it; only
     * resetRetryCount does. It sets the retrying flags and is checked against the limit.
     */
    private var retryCount = 0

    fun isPlayingLiveStream(): Boolean = streamStateFlow.value.isPlayingLiveStream

    fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * providerId, when given, is the temp-pass provider that a signed-out user is signed in with
     * before the stream starts.
     */
    fun startLiveStream(
        scope: CoroutineScope,
        streamInfo: StreamInfo,
        providerId: String? = null,
        forceDaiDisabled: Boolean,
    ) {
        val preStreamInfo = StreamState.PreStreamInfo.Live(
            daiEnabled = streamInfo.daiEnabled,
            debugForceDaiDisabled = forceDaiDisabled,
            displayName = streamInfo.displayName,
            geoFenceZip = streamInfo.geoFenceZip,
            ncsId = streamInfo.ncsId,
            resourceId = streamInfo.resourceId,
            tempPass = streamInfo.tempPass,
            tmsId = streamInfo.tmsId,
            videoCodec = streamInfo.videoCodec
        )
        // The old job is cancelled and its session stopped before the new Starting state is
        // published.
        streamJob?.cancel()
        sessionManager?.stopSession()
        sessionManager = null
        // Retrying is true whenever an earlier attempt used a retry, for example retryCount 1
        // after one failOrRetry.
        _streamStateFlow.value = StreamState.Starting(preStreamInfo, softStart = false, retrying = retryCount > 0)
        streamJob = scope.launch {
            // Suspends until sign-in state is known, so Retrieving is never treated as signed out.
            var authState = authStateInteractor.authStateFlow.first { !it.isRetrieving() }
            // Only a user who is not LoggedIn and has a providerId goes through the extra login.
            if (authState !is AuthState.LoggedIn && providerId != null) {
                authState = authStateInteractor.loginAsync(scope, AuthProvider(providerId)).await()
            }
            if (authState !is AuthState.LoggedIn) {
                // No retry is counted and no session is started.
                _streamStateFlow.value = StreamState.PendingLogin(preStreamInfo, softStart = false)
                return@launch
            }
            // The flag is true only when the user already holds a Success authorization.
            // RefreshDrmInteractor always passes true.
            val authorizeState = authStateInteractor.authorize(
                authState,
                authState.authorizeState is AuthState.AuthorizeState.Success,
                streamInfo.resourceId
            )
            // Any result other than Success stops the stream without using the retry budget.
            val token = (authorizeState as? AuthState.AuthorizeState.Success)?.token
                ?: return@launch stopStream(StreamException.NotAuthorizedException)
            // Only IOException is caught here. Any other exception ends the job without a state
            // change.
            val session = try {
                liveStreamRepository.getLiveStream(
                    authToken = token,
                    ncsId = streamInfo.ncsId,
                    geoFenceZip = streamInfo.geoFenceZip,
                    householdId = authStateInteractor.getUserMetadata().householdIdWithFallbacks ?: "",
                    videoCodec = streamInfo.videoCodec,
                    daiEnabled = streamInfo.daiEnabled,
                    debugForceDaiDisabled = forceDaiDisabled
                )
            } catch (e: IOException) {
                Timber.e(e, "Live stream request failed")
                // Network errors use the retry budget. With a limit of 2, the first two failures
                // give Retrying and the third gives Stopped.
                return@launch failOrRetry(StreamException.UriRelatedException())
            }
            // The factory is given the provider itself, not the flag's current value.
            val manager = sessionManagerFactory(concurrencyEnabledProvider)
            sessionManager = manager
            // Valid and ValidConcurrencyOff are converted to ValidAtHome. Any other state stops
            // the stream, with an Invalid state's reason or with none.
            val atHome = when (val sessionState = manager.startSession(token, session)) {
                is SessionState.ValidAtHome -> sessionState
                is SessionState.Valid -> SessionState.toAtHome(sessionState)
                is SessionState.ValidConcurrencyOff -> SessionState.toAtHome(sessionState)
                else -> return@launch stopStream((sessionState as? SessionState.Invalid)?.reason)
            }
            // Published only after the session has started as valid.
            _streamStateFlow.value = StreamState.Playing(
                StreamState.StreamInfo.Live(
                    displayName = streamInfo.displayName,
                    piNxtAccessToken = token,
                    daiEnabled = streamInfo.daiEnabled,
                    geoFenceZip = streamInfo.geoFenceZip,
                    ncsId = streamInfo.ncsId,
                    resourceId = streamInfo.resourceId,
                    sessionState = atHome,
                    videoCodec = streamInfo.videoCodec
                ),
                retrying = retryCount > 0
            )
            // A heartbeat that ends the session (another viewer, an expired session) ends the stream.
            manager.sessionStateFlow.collect { state ->
                if (state is SessionState.Invalid && manager === sessionManager) stopStream(state.reason)
            }
        }
    }

    /**
     * VOD skips sign-in, authorization and the session. Because sessionManager stays null, pause,
     * resume and the network update do nothing.
     */
    fun startVodStream(scope: CoroutineScope, video: ArticleVideo) {
        streamJob?.cancel()
        sessionManager?.stopSession()
        sessionManager = null
        _streamStateFlow.value = StreamState.Starting(StreamState.PreStreamInfo.Vod(video), softStart = false, retrying = retryCount > 0)
        streamJob = scope.launch {
            _streamStateFlow.value = StreamState.Playing(StreamState.StreamInfo.Vod(video), retrying = retryCount > 0)
        }
    }

    fun pauseStream() {
        sessionManager?.pauseSession()
    }

    fun resumeStream() {
        sessionManager?.resumeSession()
    }

    /**
     * Runs in its own coroutine rather than in streamJob, so a later start does not cancel a
     * refresh already running.
     */
    fun updateSessionOnNetworkChange(scope: CoroutineScope, isUserOnASpectrumModem: Boolean) {
        val manager = sessionManager ?: return
        scope.launch { manager.refreshSession(isUserOnASpectrumModem) }
    }

    suspend fun trackVastAds(url: String) = liveStreamRepository.trackVastAds(url)

    /**
     * Ends the stream and its concurrency session; the Stopped state keeps the stream's address
     * and codec for the reports.
     */
    fun stopStream(reason: Exception? = null) {
        val current = streamStateFlow.value
        // A second stop does nothing, so the first reason is the one kept.
        if (current is StreamState.Stopped) return
        // sessionManager is cleared before stopSession. The heartbeat collector compares against
        // it, so it ignores states sent while stopping.
        val manager = sessionManager
        sessionManager = null
        manager?.stopSession()
        // This may cancel the coroutine that is calling stopStream. The state below is still
        // written, because no suspension happens before it.
        streamJob?.cancel()
        _streamStateFlow.value = StreamState.Stopped(
            uri = current.stoppedUri,
            reason = reason,
            wasRetrying = retryCount > 0,
            retryCount = retryCount,
            codec = current.videoCodec
        )
    }

    /**
     * Retrying keeps preStreamInfo only when the current state is Starting, which holds on the
     * stream request failure path.
     */
    private fun failOrRetry(reason: Exception) {
        val current = streamStateFlow.value
        if (retryCount < videoPlaybackRetryLimitProvider()) {
            retryCount++
            _streamStateFlow.value = StreamState.Retrying(
                uri = current.stoppedUri,
                preStreamInfo = (current as? StreamState.Starting)?.preStreamInfo,
                reason = reason
            )
        } else {
            // Once the budget is used up, retryCount stays at the limit and is reported in
            // Stopped.
            stopStream(reason)
        }
    }
}
