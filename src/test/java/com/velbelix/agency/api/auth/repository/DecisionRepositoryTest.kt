package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStoreFactory
import arrow.core.Either
import com.velbelix.agency.api.auth.api.DecisionApi
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.AuthDataMigration
import com.velbelix.agency.api.auth.data.AuthDataSerializer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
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
    private val authDataStore by lazy {
        DataStoreFactory.create(AuthDataSerializer, null, AuthDataMigration.getMigrations(), scope) { File(folder.root, "auth.pb") }
    }
    private val decisions by lazy {
        val httpClient = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }
            defaultRequest {
                url(server.url("/").toString())
                contentType(ContentType.Application.Json)
            }
        }
        DecisionRepositoryImpl(DecisionApi(httpClient, "news-app", "news"), authDataStore)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
        stopKoin()
    }

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun entitlementsArePreauthorizedStoredAndAuthorizedWithAToken() = runBlocking {
        server.enqueue(json("""{"authorizedResourceIds":["SPECTRUMNEWS"]}"""))
        server.enqueue(json("""{"decisions":[{"resource":"SPECTRUMNEWS","serviceProvider":"news","mvpd":"Spectrum","source":"mvpd","authorized":true,"token":{"notBefore":1,"notAfter":2,"serializedToken":"tok"}}]}"""))

        assertEquals(Either.Right(listOf("SPECTRUMNEWS")), decisions.preauthorize("Spectrum", listOf("SPECTRUMNEWS", "SPORTS")))
        assertEquals(listOf("SPECTRUMNEWS"), authDataStore.data.first().preauthorizedResourcesList)
        assertEquals(Either.Right("tok"), decisions.getAuthorizationToken("Spectrum", "SPECTRUMNEWS", false))

        val preauthorize = server.takeRequest()
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/preauthorize/Spectrum", preauthorize.path)
        assertEquals("""{"resources":["SPECTRUMNEWS","SPORTS"]}""", preauthorize.body.readUtf8())
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/authorize/Spectrum", server.takeRequest().path)
    }

    @Test
    fun refusalsKeepTheStoredListAndAnUnauthorizedResourceHasNoToken() = runBlocking {
        server.enqueue(json("""{"error":"access_denied","error_description":"not entitled"}""", 403))
        server.enqueue(json("""{"decisions":[{"resource":"SPORTS","serviceProvider":"news","mvpd":"Spectrum","source":"mvpd","authorized":false}]}"""))
        server.enqueue(json("""{"authCode":"code-1","isPiNxtSuccess":true}"""))

        assertEquals(
            Either.Left(ApiAuthFailure.HttpError(403, "Error: access_denied Description:not entitled")),
            decisions.preauthorize("Spectrum", listOf("SPECTRUMNEWS"))
        )
        assertEquals(emptyList<String>(), authDataStore.data.first().preauthorizedResourcesList)
        assertTrue(decisions.getAuthorizationToken("Spectrum", "SPORTS", false) is Either.Left)

        var authCode: String? = null
        assertEquals(Either.Right(true), decisions.authorizeTempPass("TempPass", listOf("SPECTRUMNEWS")) { authCode = it })
        assertEquals("code-1", authCode)
        server.takeRequest(); server.takeRequest()
        assertEquals("/authorchsvcv2/authorchestrationservice/api/v2/news/decisions/authorize/temppass/TempPass?client-id=news-app", server.takeRequest().path)
    }
}
