/*
 * Drives DecisionRepositoryImpl over a DecisionApi whose ktor client points at a MockWebServer,
 * with auth data in a DataStore file inside a temporary folder. Responses are queued in call order
 * and each repository call consumes the next one. takeRequest afterwards reads the requests in
 * that same order, so paths and bodies can be checked. Results come back as Either, with Right
 * holding the value and Left the failure.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStoreFactory
import arrow.core.Either
import com.velbelix.agency.api.auth.api.DecisionApi
import com.velbelix.agency.api.auth.jsonResponse
import com.velbelix.agency.api.auth.orchestratorClient
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.AuthDataMigration
import com.velbelix.agency.api.auth.data.AuthDataSerializer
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

/** Entitlement decisions come from the auth orchestrator, here a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class DecisionRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy so the store is created on first use, after the TemporaryFolder rule has made its root;
     * property initializers run before the rule does.
     */
    private val authDataStore by lazy {
        DataStoreFactory.create(AuthDataSerializer, null, AuthDataMigration.getMigrations(), scope) { File(folder.root, "auth.pb") }
    }
    /**
     * Lazy as well because it needs authDataStore. The client id and service provider strings
     * reappear in the request path and query asserted below.
     */
    private val decisions by lazy {
        DecisionRepositoryImpl(DecisionApi(orchestratorClient(server), "news-app", "news"), authDataStore)
    }

    @After
    fun tearDown() {
        // Cancelling the scope ends the store's work before the rule deletes the folder, since
        // @After runs before the rule's cleanup.
        scope.cancel()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun entitlementsArePreauthorizedStoredAndAuthorizedWithAToken() = runBlocking {
        // Queued in call order: first the preauthorize reply, then the authorize reply.
        server.enqueue(jsonResponse("""{"authorizedResourceIds":["SPECTRUMNEWS"]}"""))
        server.enqueue(jsonResponse("""{"decisions":[{"resource":"SPECTRUMNEWS","serviceProvider":"news","mvpd":"Spectrum","source":"mvpd","authorized":true,"token":{"notBefore":1,"notAfter":2,"serializedToken":"tok"}}]}"""))

        // Of the two resources requested, only the one the server lists is returned, and that same
        // list is written to the store.
        assertEquals(Either.Right(listOf("SPECTRUMNEWS")), decisions.preauthorize("Spectrum", listOf("SPECTRUMNEWS", "SPORTS")))
        assertEquals(listOf("SPECTRUMNEWS"), authDataStore.data.first().preauthorizedResourcesList)
        // Right carries the serializedToken of the authorized decision for that resource.
        assertEquals(Either.Right("tok"), decisions.getAuthorizationToken("Spectrum", "SPECTRUMNEWS", false))

        // The preauthorize body lists every requested resource, not just the one the server
        // authorized.
        val preauthorize = server.takeRequest()
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/preauthorize/Spectrum", preauthorize.path)
        assertEquals("""{"resources":["SPECTRUMNEWS","SPORTS"]}""", preauthorize.body.readUtf8())
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/authorize/Spectrum", server.takeRequest().path)
    }

    @Test
    fun refusalsKeepTheStoredListAndAnUnauthorizedResourceHasNoToken() = runBlocking {
        // Three replies for three calls: a 403 for preauthorize, an authorize decision with
        // authorized false and no token, and a temp pass reply.
        server.enqueue(jsonResponse("""{"error":"access_denied","error_description":"not entitled"}""", 403))
        server.enqueue(jsonResponse("""{"decisions":[{"resource":"SPORTS","serviceProvider":"news","mvpd":"Spectrum","source":"mvpd","authorized":false}]}"""))
        server.enqueue(jsonResponse("""{"authCode":"code-1","isPiNxtSuccess":true}"""))

        // The 403's error and error_description fields are joined into the HttpError message shown
        // here.
        assertEquals(
            Either.Left(ApiAuthFailure.HttpError(403, "Error: access_denied Description:not entitled")),
            decisions.preauthorize("Spectrum", listOf("SPECTRUMNEWS"))
        )
        // A refused preauthorize writes nothing, so the stored list stays empty.
        assertEquals(emptyList<String>(), authDataStore.data.first().preauthorizedResourcesList)
        // An unauthorized decision with no token yields Left rather than an empty token.
        assertTrue(decisions.getAuthorizationToken("Spectrum", "SPORTS", false) is Either.Left)

        var authCode: String? = null
        // The callback receives the reply's authCode, and the call returns Right(true).
        assertEquals(Either.Right(true), decisions.authorizeTempPass("TempPass", listOf("SPECTRUMNEWS")) { authCode = it })
        assertEquals("code-1", authCode)
        // Skips the first two requests to reach the temp pass one, whose query carries the client
        // id given to DecisionApi.
        server.takeRequest(); server.takeRequest()
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/authorize/temppass/TempPass?client-id=news-app", server.takeRequest().path)
    }
}
