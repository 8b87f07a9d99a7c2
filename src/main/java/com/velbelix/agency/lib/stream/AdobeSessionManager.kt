/*
 * Tracks a playback session's concurrency status against a remote session API and publishes each
 * change through a state flow. Starting a session refreshes provider, household and modem
 * metadata, then either goes straight to an at-home state or asks the API to open a concurrency
 * session. A successful open starts a heartbeat loop that revalidates the session until a shared
 * stop flag is raised. Modem changes reported through refreshSession move between the home and
 * concurrency-tracked states. Stopping emits Invalid and deletes any open concurrency session on a
 * separate scope.
 */
package com.velbelix.agency.lib.stream

import com.google.gson.Gson
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.common.isNotNullAndIsActive
import com.velbelix.spectrumnews.data.ConcurrencyErrorContainerJson
import com.velbelix.spectrumnews.data.ConcurrencyErrorJson
import com.velbelix.spectrumnews.data.SessionJson
import com.velbelix.spectrumnews.data.SessionState
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.data.mvpd.Providers
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import com.velbelix.spectrumnews.repository.api.interfaces.SessionApi
import java.io.IOException
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.Credentials
import timber.log.Timber

class AdobeSessionManager(
    private val sessionApi: SessionApi,
    private val authStateInteractor: AuthStateInteractor,
    private val configConcurrencyEnabledProvider: () -> Boolean,
    private val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository,
    private val providerRepository: ProviderRepository,
) {
    /**
     * Starts at Init; every state change in this class goes through this flow, with emit on
     * suspend paths and tryEmit in the non-suspending stopSession.
     */
    private val _sessionStateFlow = MutableStateFlow<SessionState>(SessionState.Init)
    val sessionStateFlow = _sessionStateFlow.asStateFlow()
    private var heartBeatJob: Job? = null
    /**
     * The heartbeat loop reads this flag only at the top of each pass, so raising it lets the
     * current validation and delay finish before the loop exits; it never cancels the job.
     */
    private var heartbeatStop: Boolean = false
    // Shared encodedAuth. Null by default, and set on init session
    private var encodedAuth: String? = null
    /**
     * Used only by the non-suspending stopSession to launch deletions; it is recreated only when
     * it is null or inactive.
     */
    private var stopScope: CoroutineScope? = null
    /**
     * Read through the provider on every access, so a changed config value applies on the next
     * check.
     */
    private val concurrencyEnabled: Boolean
        get() = configConcurrencyEnabledProvider()
    /**
     * Milliseconds between heartbeats; replaced by the header-derived value after each successful
     * init or validate call.
     */
    private var heartbeatDelay: Long = 5000L

    /**
     * Lazy, so the repository is queried once on first use and that result, null included, is
     * kept.
     */
    private val providers: Providers? by lazy { providerRepository.getProviders() }

    /**
     * These three fields are filled by updateLocalMetadata and read by every API call and by the
     * duplicate check in refreshSession.
     */
    private var lastSelectedProviderIdResult: String? = null
    private var userSessionIdResult: String? = null
    private var lastSpectrumModemStatusResult: Boolean? = null

    /**
     * The flag is always cleared, but a new heartbeat starts only when the state is Valid and no
     * job is active; a loop still in its delay after a pause simply carries on.
     */
    fun resumeSession() {
        Timber.d("Resume heartbeat")
        heartbeatStop = false
        val sessionState = _sessionStateFlow.value as? SessionState.Valid ?: return
        if (!heartBeatJob.isNotNullAndIsActive()) {
            startHeartbeat(
                scope = CoroutineScope(Dispatchers.Default),
                sessionState = sessionState,
            )
        }
    }

    /**
     * Only raises the flag; the state and any open concurrency session are left as they are.
     */
    fun pauseSession() {
        Timber.d("Pause heartbeat")
        heartbeatStop = true
    }

    /**
     * Returns the resulting state as well as emitting it.
     */
    suspend fun startSession(authToken: String, sessionJson: SessionJson) =
        initConcurrencySession(authToken, sessionJson)

    suspend fun refreshSession(isUserOnSpectrumModem: Boolean) {
        // We want to start/stop concurrency depending on the current modem state plus the previous result.
        // If both states are the same, then we don't want to start/stop a new session.
        if (lastSpectrumModemStatusResult == isUserOnSpectrumModem) return

        // Stored before branching, so the ValidConcurrencyOff branch reads the new value; for
        // example, going from false to true while Valid moves to ValidAtHome and deletes the
        // concurrency session.
        lastSpectrumModemStatusResult = isUserOnSpectrumModem

        Timber.d("network change. User behind the modem status: %s", isUserOnSpectrumModem)

        when (val sessionState = sessionStateFlow.value) {
            is SessionState.Valid -> {
                // User is not on Spectrum network, nothing to do
                if (!isUserOnSpectrumModem) return

                Timber.d("Stopping concurrency session: user on spectrum modem")
                // Stop concurrency session
                val validHome = SessionState.ValidAtHome(
                    authToken = sessionState.authToken,
                    session = sessionState.session,
                )
                // Raised before the new state is emitted, so the loop stops revalidating a session
                // that is about to be deleted.
                heartbeatStop = true
                _sessionStateFlow.emit(validHome)
                // The deletion runs in the caller's coroutine after ValidAtHome is already
                // visible.
                deleteConcurrencySession(sessionState.concurrencySessionId)
            }
            is SessionState.ValidConcurrencyOff -> {
                // Since the new status was just stored, this returns when the user is off the
                // modem; the switch to ValidAtHome happens only when the status is true.
                if (lastSpectrumModemStatusResult == false) return

                Timber.d("Stopping concurrency session: concurrency off")
                // Switch to ValidAtHome without deleting a concurrency session
                val validHome = SessionState.ValidAtHome(
                    authToken = sessionState.authToken,
                    session = sessionState.session,
                    unenforcedRule = sessionState.cmRuleName,
                )
                heartbeatStop = true
                _sessionStateFlow.emit(validHome)
            }
            is SessionState.ValidAtHome -> {
                // User is no longer on Spectrum network. Start the concurrency check process.
                if (!isUserOnSpectrumModem) {
                    Timber.d("Starting concurrency session: user off spectrum modem")
                    // The result is ignored here because initConcurrencySession emits its own
                    // state.
                    initConcurrencySession(
                        authToken = sessionState.authToken,
                        session = sessionState.session,
                    )
                }
            }
            else -> {
                // Ignore other state here
            }
        }
    }

    /**
     * Any exception counts as off the modem, which sends the session down the concurrency path.
     */
    private suspend fun getSpectrumModemStatus() = try {
        spectrumResidentialModemStatusRepository.isUserOnSpectrumResidentialModem()
    } catch (e: Exception) {
        Timber.d("Exception trying to call isUserOnSpectrumResidentialModem")
        false
    }

    /**
     * Checked only after a 409 response, to choose between ValidConcurrencyOff and a concurrency
     * violation; it needs the config flag, a configured MVPD provider and a household id.
     */
    private val isConcurrencyEnabled: Boolean
        get() = concurrencyEnabled &&
            isMvpdProvider() &&
            userSessionIdResult != null

    /**
     * False when no provider is selected, when providers is null, or when isMvpdIdConfigured gives
     * null.
     */
    private fun isMvpdProvider() =
        lastSelectedProviderIdResult?.let { mvpdId ->
            providers?.isMvpdIdConfigured(mvpdId)
        } ?: false

    fun stopSession() {
        // Only a Valid state carries a concurrency session id, so stopping from any other state
        // makes no delete call.
        val sessionState = _sessionStateFlow.value as? SessionState.Valid
        stopSession(
            reason = null,
            concurrencySessionId = sessionState?.concurrencySessionId,
        )
    }

    private fun stopSession(
        reason: StreamException?,
        concurrencySessionId: String?,
    ) {
        heartbeatStop = true
        // tryEmit on a MutableStateFlow always succeeds, so Invalid is set right away even though
        // this function cannot suspend.
        _sessionStateFlow.tryEmit(SessionState.Invalid(reason))

        if (concurrencySessionId != null) {
            if (stopScope == null || !stopScope!!.isActive) {
                stopScope = CoroutineScope(Dispatchers.Default)
            }
            // Launched so the caller does not wait for the network call.
            stopScope?.launch {
                deleteConcurrencySession(concurrencySessionId)
            }
        }
    }

    private suspend fun initConcurrencySession(
        authToken: String,
        session: SessionJson,
    ): SessionState {
        // Refreshed on every start, so the heartbeat and delete calls that follow use this
        // session's provider and household values.
        updateLocalMetadata()
        Timber.d("Spectrum modem status: $lastSpectrumModemStatusResult")
        // On the modem, or with a provider that is not a configured MVPD, no API call is made and
        // the state becomes ValidAtHome with the heartbeat flagged off.
        if (lastSpectrumModemStatusResult == true || !isMvpdProvider()) {
            // User is on Spectrum network. Start the full player.
            val validHome = SessionState.ValidAtHome(
                authToken = authToken,
                session = session,
            )
            heartbeatStop = true
            _sessionStateFlow.emit(validHome)

            return validHome
        }

        // Only IOException is caught; it is reported as FailedResponse(500), with no delete
        // because no session id exists yet.
        val response = try {
            withContext(Dispatchers.IO) {
                sessionApi.initializeSession(
                    authHeader = getEncodedAuth(),
                    mvpdId = lastSelectedProviderIdResult ?: "",
                    userId = userSessionIdResult!!,
                )
            }
        } catch (e: IOException) {
            Timber.e(e, "initializeSession error")
            StreamException.FailedResponse(500).let {
                stopSession(it, null)
                return SessionState.Invalid(it)
            }
        }

        return when {
            response.isSuccessful -> {
                // The location header is kept as the concurrency session id for the validate and
                // delete calls.
                val validSessionState = SessionState.Valid(
                    authToken = authToken,
                    session = session,
                    concurrencySessionId = response.headers()["location"]!!,
                )
                val dateResponse = response.headers()["date"]!!
                val expire = response.headers()["expires"]!!
                // Example: a date header of 10:00:00 GMT and an expires header of 10:01:00 GMT
                // give 60000 - 5000 = 55000 ms between heartbeats.
                val delay = getTimeDiff(dateResponse, expire)
                _sessionStateFlow.emit(validSessionState)
                // Cleared before the loop starts; the home and concurrency-off paths leave it
                // raised, which would otherwise end the loop at once.
                heartbeatStop = false
                heartbeatDelay = delay
                // The scope is built from the caller's context, so the heartbeat job becomes a
                // child of the caller's Job and is cancelled with it.
                startHeartbeat(
                    scope = CoroutineScope(coroutineContext),
                    sessionState = validSessionState,
                )

                validSessionState
            }
            else -> {
                when (response.code()) {
                    HttpURLConnection.HTTP_CONFLICT -> {
                        val errorBody = response.errorBody()?.string()
                        // The policy and rule names from the error body are joined with " | ",
                        // falling back to "N/A" when the body is missing or cannot be parsed.
                        val concurrencyError = parseSessionError(errorBody)
                        val cmRuleName = concurrencyError?.let {
                            "${it.policyName} | ${it.ruleName}"
                        } ?: "N/A"
                        // When concurrency is disabled, a conflict still yields a playable state
                        // that records the rule, with no heartbeat.
                        if (!isConcurrencyEnabled) {
                            val validSessionState = SessionState.ValidConcurrencyOff(
                                authToken = authToken,
                                session = session,
                                cmRuleName = cmRuleName,
                            )
                            _sessionStateFlow.emit(validSessionState)
                            heartbeatStop = true
                            return validSessionState
                        }

                        Timber.d("Init session concurrency violation")
                        StreamException.ConcurrencyViolationException(
                            message = concurrencyError?.message,
                            cmRuleName = cmRuleName,
                        ).let {
                            // A null id is passed because the failed open left no server session
                            // to delete.
                            stopSession(it, null)

                            return SessionState.Invalid(it)
                        }
                    }
                    else -> {
                        StreamException.FailedResponse(response.code()).let {
                            stopSession(it, null)

                            return SessionState.Invalid(it)
                        }
                    }
                }
            }
        }
    }

    private suspend fun validateConcurrencySession(
        sessionState: SessionState.Valid,
    ) {
        val response = try {
            withContext(Dispatchers.IO) {
                sessionApi.validateSession(
                    authHeader = getEncodedAuth(),
                    mvpdId = lastSelectedProviderIdResult ?: "",
                    userId = userSessionIdResult!!,
                    sessionId = sessionState.concurrencySessionId,
                )
            }
        } catch (e: IOException) {
            Timber.e(e, "validateSession error")
            stopSession(
                StreamException.ServiceException(sessionState.session.streamUrl),
                sessionState.concurrencySessionId,
            )

            return
        }

        // Success only refreshes heartbeatDelay from the new headers; the state is unchanged.
        if (response.isSuccessful) {
            val dateResponse = response.headers()["date"]!!
            val expire = response.headers()["expires"]!!
            val delay = getTimeDiff(dateResponse, expire)
            heartbeatDelay = delay
            return
        }

        when (response.code()) {
            // 410 stops with no reason and no delete call.
            HttpURLConnection.HTTP_GONE -> stopSession(null, null)
            HttpURLConnection.HTTP_CONFLICT -> {
                // We want to check concurrency if the user is not on a Spectrum residential modem (lastSpectrumModemStatusResult == false)
                when (lastSpectrumModemStatusResult) {
                    // With the modem status true or unknown, a conflict is ignored and the loop
                    // keeps the previous delay.
                    true, null -> return
                    else -> {
                        val errorBody = response.errorBody()?.string()
                        val concurrencyError = parseSessionError(errorBody)
                        val cmRuleName = concurrencyError?.let {
                            "${it.policyName} | ${it.ruleName}"
                        } ?: "Not Set"
                        // Unlike at init, this path also deletes the server session, since it was
                        // already open and will no longer be validated.
                        if (!isConcurrencyEnabled) {
                            val validSessionState = SessionState.ValidConcurrencyOff(
                                authToken = sessionState.authToken,
                                session = sessionState.session,
                                cmRuleName = cmRuleName,
                            )
                            _sessionStateFlow.emit(validSessionState)
                            heartbeatStop = true
                            deleteConcurrencySession(sessionState.concurrencySessionId)
                            return
                        }
                        stopSession(
                            reason = StreamException.ConcurrencyViolationException(
                                message = concurrencyError?.message,
                                cmRuleName = cmRuleName,
                            ),
                            concurrencySessionId = sessionState.concurrencySessionId,
                        )
                    }
                }
            }
            else -> stopSession(
                StreamException.FailedResponse(response.code()),
                sessionState.concurrencySessionId,
            )
        }
    }

    /**
     * An empty id skips the call; only IOException is swallowed, so other exceptions reach the
     * caller.
     */
    private suspend fun deleteConcurrencySession(concurrencySessionId: String) {
        try {
            Timber.d("Delete concurrency ")
            if (concurrencySessionId.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    sessionApi.deleteSession(
                        authHeader = getEncodedAuth(),
                        mvpdId = lastSelectedProviderIdResult ?: "",
                        userId = userSessionIdResult!!,
                        sessionId = concurrencySessionId,
                    )
                }
            }
        } catch (e: IOException) {
            // No need to handle
        }
    }

    private fun startHeartbeat(
        scope: CoroutineScope,
        sessionState: SessionState.Valid,
    ) {
        // The running loop is cancelled before the reference is replaced, so starting again does
        // not leave two loops validating.
        if (heartBeatJob.isNotNullAndIsActive()) {
            heartBeatJob?.cancel()
        }
        Timber.d("Start heartbeat")
        // Each pass validates first and then waits heartbeatDelay, which that validation may just
        // have updated.
        heartBeatJob = scope.launch(Dispatchers.Default) {
            while (!heartbeatStop) {
                heartbeat(sessionState)
                delay(heartbeatDelay)
            }
        }
    }

    private suspend fun heartbeat(sessionState: SessionState.Valid) {
        Timber.v("heartbeat")
        validateConcurrencySession(sessionState)
    }

    private suspend fun updateLocalMetadata() {
        // Reads the current auth state value without waiting for changes.
        val mvpdId = authStateInteractor.authStateFlow.value.currentMvpdId
        val metadata = authStateInteractor.getUserMetadata()
        lastSelectedProviderIdResult = mvpdId
        lastSpectrumModemStatusResult = getSpectrumModemStatus()
        userSessionIdResult = metadata.householdIdWithFallbacks
    }

    /**
     * Built on first use and cached; a basic auth header with an empty password.
     */
    private fun getEncodedAuth(): String {
        if (encodedAuth == null) {
            encodedAuth = Credentials.basic("<concurrency-app-id>", "")
        }
        return encodedAuth!!
    }

    private fun getTimeDiff(current: String, expire: String): Long {
        return try {
            // Parses HTTP-style dates such as "EEE, dd MMM yyyy HH:mm:ss z" in the US locale, so
            // day and month names read the same on any device locale.
            val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            val currentDate = formatter.parse(current)!!
            val futureDate = formatter.parse(expire)!!
            val diff = futureDate.time - currentDate.time

            // Leave 5 seconds before expiry for the next validateConcurrencySession()
            diff - 5000L
        } catch (e: Exception) {
            Timber.e(e)

            // Any parse failure gives 0, and an expiry less than 5 seconds away gives a negative
            // value.
            0L
        }
    }

    private fun parseSessionError(errorBody: String?): ConcurrencyErrorJson? {
        return try {
            if (errorBody != null) {
                val errorContract = Gson().fromJson(
                    errorBody,
                    ConcurrencyErrorContainerJson::class.java,
                )

                // Only the first advice entry is used; an empty list or malformed JSON throws,
                // which is caught and turned into null.
                errorContract.associatedAdvice[0]
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to parse ConcurrencyErrorJson")

            null
        }
    }
}
