/*
 * Drives SessionRepositoryImpl over a SessionApi on a MockWebServer-backed ktor client, with auth
 * data in a file DataStore. When asked to, createSession first asks the onplant endpoint whether
 * the user is already authenticated, and only then opens a session. The tests queue a reply for
 * each step and check the returned SessionData, what was stored, the request paths and bodies, and
 * the total request count.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStoreFactory
import arrow.core.Either
import com.velbelix.agency.api.auth.api.SessionApi
import com.velbelix.agency.api.auth.data.AuthDataMigration
import com.velbelix.agency.api.auth.data.AuthDataSerializer
import com.velbelix.agency.api.auth.jsonResponse
import com.velbelix.agency.api.auth.orchestratorClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A sign-in session is opened at the auth orchestrator, here a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy because the temporary folder exists only after the rule has run, which is later than
     * property initialization.
     */
    private val authDataStore by lazy {
        DataStoreFactory.create(AuthDataSerializer, null, AuthDataMigration.getMigrations(), scope) { File(folder.root, "auth.pb") }
    }
    /**
     * The login base URL and redirect given here appear in the results. The session's url path is
     * appended to the base, and the redirect is returned in SessionData and sent to onplant.
     */
    private val sessions by lazy {
        SessionRepositoryImpl(
            SessionApi(orchestratorClient(server), "news", "news.example", "news://auth"),
            authDataStore,
            "https://login.example",
            "news://auth"
        )
    }
    /**
     * An interactive authenticate action with a relative login url and a code. The second test
     * turns it into a logout action by plain string replacement.
     */
    private val loginSession =
        """{"actionName":"authenticate","actionType":"interactive","reasonType":"none","url":"/login?code=ABC","code":"ABC","sessionId":"s1","mvpd":"Spectrum","serviceProvider":"news"}"""

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun anOffPlantUserGetsALoginPageAndTheSessionIsStored() = runBlocking {
        // isAuthenticated false makes createSession go on and open a session with the second
        // reply.
        server.enqueue(jsonResponse("""{"isAuthenticated":false}"""))
        server.enqueue(jsonResponse(loginSession))

        val session = sessions.createSession(disableAutoAuthFallback = false, mvpdId = "Spectrum", onPlant = true)

        assertEquals(Either.Right(SessionData(true, "https://login.example/login?code=ABC", "news://auth")), session)
        val stored = authDataStore.data.first()
        assertEquals("Spectrum", stored.selectedMvpdId)
        // The session's code is stored as the registration code, alongside the selected MVPD.
        assertEquals("ABC", stored.registrationCode)
        val onPlant = server.takeRequest()
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/sessions/onplant", onPlant.path)
        // The onplant body is form-encoded, so the redirect URL appears percent-encoded.
        assertEquals("mvpd=Spectrum&domainName=news.example&redirectUrl=news%3A%2F%2Fauth", onPlant.body.readUtf8())
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/sessions", server.takeRequest().path)
    }

    @Test
    fun onPlantNeedsNoLoginAndAFailedAutoAuthOnlyFallsBackWhenAllowed() = runBlocking {
        server.enqueue(jsonResponse("""{"isAuthenticated":true}"""))
        // An onplant reply saying already authenticated ends the call with no second request and
        // no login page.
        assertEquals(Either.Right(SessionData(requiresAuthentication = false)), sessions.createSession(false, "Spectrum", true))

        // A 502 from onplant with fallback disabled gives Left without asking for a session.
        server.enqueue(jsonResponse("""{"error":"unavailable"}""", 502))
        assertTrue(sessions.createSession(disableAutoAuthFallback = true, mvpdId = "Spectrum", onPlant = true) is Either.Left)

        server.enqueue(jsonResponse(loginSession.replace("authenticate", "logout")))
        // Left at its default, onPlant makes this call go straight to sessions, and a logout
        // action comes back as Left.
        assertTrue(sessions.createSession(false, "Spectrum") is Either.Left)
        // Three requests in all, onplant, onplant and sessions, which shows no session was opened
        // after the 502.
        assertEquals(3, server.requestCount)
    }
}
