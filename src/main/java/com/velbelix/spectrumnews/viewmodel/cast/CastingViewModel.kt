/*
 * Mirrors the Cast framework's cast sessions into one state flow. The first value comes from the
 * current session, and a listener added in init and removed in onCleared then maps each session
 * callback to a state. Starting and resuming give Connecting, started and resumed give Connected,
 * failed starts, failed resumes and ended sessions give Disconnected, and suspension gives
 * Suspended.
 */
package com.velbelix.spectrumnews.viewmodel.cast

import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of the app's cast session, shared by the screens of one activity.
 */
class CastingViewModel(private val sessionManager: SessionManager) : ViewModel() {

    /**
     * A session that is already running when this is built shows as connected at once; without
     * one, the state is Unknown until a callback arrives.
     */
    private val _castSessionStateFlow = MutableStateFlow(
        sessionManager.currentCastSession?.let(::connected) ?: CastSessionState.Unknown
    )
    val castSessionStateFlow: StateFlow<CastSessionState> = _castSessionStateFlow.asStateFlow()

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) = update(CastSessionState.Connecting)
        // Whether content is casting is read from the media client only when a session starts or
        // resumes, and this class does not refresh it afterwards.
        override fun onSessionStarted(session: CastSession, sessionId: String) = update(connected(session))
        override fun onSessionStartFailed(session: CastSession, error: Int) = update(CastSessionState.Disconnected(session))
        // Ending changes nothing; the state moves on when onSessionEnded reports the end.
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionEnded(session: CastSession, error: Int) = update(CastSessionState.Disconnected(session))
        override fun onSessionResuming(session: CastSession, sessionId: String) = update(CastSessionState.Connecting)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = update(connected(session))
        override fun onSessionResumeFailed(session: CastSession, error: Int) = update(CastSessionState.Disconnected(session))
        override fun onSessionSuspended(session: CastSession, reason: Int) = update(CastSessionState.Suspended(session))
    }

    init {
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    private fun update(state: CastSessionState) {
        _castSessionStateFlow.value = state
    }

    /**
     * The device plays content once its media client holds media.
     */
    private fun connected(session: CastSession) = CastSessionState.Connected(
        deviceName = session.castDevice?.friendlyName.orEmpty(),
        isCastingContent = session.remoteMediaClient?.mediaInfo != null,
        session = session
    )

    override fun onCleared() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }
}
