/*
 * Checks AdobeSessionManager's concurrency heartbeats against a MockWebServer session service.
 * Each test signs in through the TempPass test account, which has a household id. It builds the
 * manager with concurrency switched on or off and launches startSession. The dispatcher creates
 * session-1, keeps it alive on the first heartbeat and answers the second with a 409 concurrency
 * advice. The test then checks the SessionState that results and the order of session requests,
 * ending in a DELETE.
 */
package com.velbelix.agency.lib.stream

import android.os.Looper.getMainLooper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.SessionJson
import com.velbelix.spectrumnews.data.SessionState
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.waitFor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AdobeSessionManagerTest {
    private val server = MockWebServer()
    /**
     * Sessions run in this scope, and tearDown cancels it so heartbeats stop with the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        AccessEnabler.signInForTest(null)
        stopKoin()
        server.shutdown()
    }

    /** An answer that keeps the session alive with no wait before the next heartbeat. */
    private fun alive(id: String): MockResponse {
        // The date and expires headers are HTTP dates in GMT, set 5000 ms apart. The location
        // header carries the session id that later paths append.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        val now = Date()
        return MockResponse().setResponseCode(201).setHeader("location", id)
            .setHeader("date", format.format(now)).setHeader("expires", format.format(Date(now.time + 5000)))
    }

    /** The concurrency service: the first heartbeat keeps the session, the second finds another viewer. Nobody is on a Spectrum modem. */
    private val sessionCalls = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val concurrencyService = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            if (!request.path!!.startsWith("/sessions")) return MockResponse().setResponseCode(404)
            // Each call is recorded before the answer is chosen, so the size counts the current
            // call. Calls 1 and 2 get the alive answer and call 3 gets the 409, while a DELETE
            // always gets 204.
            sessionCalls += "${request.method} ${request.path}"
            return when {
                request.method == "DELETE" -> MockResponse().setResponseCode(204)
                sessionCalls.size < 3 -> alive("session-1")
                else -> json("""{"associatedAdvice":[{"policyName":"Policy","ruleName":"TwoStreams","message":"Too many streams"}],"obligations":[]}""", 409)
            }
        }
    }

    /** Signs in through the TempPass provider, off a Spectrum modem, and makes a session manager. */
    private fun signedInSessionManager(concurrencyEnabled: Boolean): AdobeSessionManager {
        server.dispatcher = concurrencyService
        BuildConfig.SESSION_URL = server.url("/").toString()
        // TempPass is configured as a third-party provider with enableInHome false, which matches
        // the sign-in from off a Spectrum modem.
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        // The household id hh-1 is what appears in every session path checked below.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", setOf("SPECTRUMNEWS"), mapOf("householdID" to "hh-1")))
        val koin = startAppKoin(server)
        val interactor = koin.get<AuthStateInteractor>()
        val login = interactor.loginAsync(scope, AuthProvider("TempPass"))
        waitFor { login.isCompleted.takeIf { it } }
        assertEquals(AuthState.AuthorizeState.PreSuccess, (interactor.authStateFlow.value as AuthState.LoggedIn).authorizeState)
        // The concurrency switch is passed as a lambda returning the test's flag, and the other
        // dependencies come from the Koin graph.
        return AdobeSessionManager(koin.get(), interactor, { concurrencyEnabled }, koin.get(), koin.get())
    }

    @Test
    fun aSecondViewerEndsTheStreamSessionAtTheNextHeartbeat() {
        val manager = signedInSessionManager(concurrencyEnabled = true)
        scope.launch { manager.startSession("token", SessionJson("https://stream.example/live.m3u8")) }

        // This polls until the session state becomes Invalid.
        waitFor { manager.sessionStateFlow.value as? SessionState.Invalid }
        val reason = (manager.sessionStateFlow.value as SessionState.Invalid).reason as StreamException.ConcurrencyViolationException
        assertEquals("Too many streams", reason.message)
        // The rule name joins the advice's policyName and ruleName with " | ".
        assertEquals("Policy | TwoStreams", reason.cmRuleName)
        assertEquals(
            listOf(
                "POST /sessions/TempPass/hh-1", "POST /sessions/TempPass/hh-1/session-1",
                "POST /sessions/TempPass/hh-1/session-1", "DELETE /sessions/TempPass/hh-1/session-1"
            ),
            waitFor { sessionCalls.takeIf { it.size == 4 } }
        )
    }

    @Test
    fun withConcurrencyOffASecondViewerEndsTheHeartbeatAndDeletesTheSession() {
        val manager = signedInSessionManager(concurrencyEnabled = false)
        scope.launch { manager.startSession("token", SessionJson("https://stream.example/live.m3u8")) }

        // With concurrency off, the same 409 gives ValidConcurrencyOff carrying the rule name,
        // rather than Invalid.
        assertEquals("Policy | TwoStreams", waitFor { manager.sessionStateFlow.value as? SessionState.ValidConcurrencyOff }.cmRuleName)
        assertEquals(
            listOf(
                "POST /sessions/TempPass/hh-1", "POST /sessions/TempPass/hh-1/session-1",
                "POST /sessions/TempPass/hh-1/session-1", "DELETE /sessions/TempPass/hh-1/session-1"
            ),
            waitFor { sessionCalls.takeIf { it.size >= 4 } }.toList()
        )
    }
}
