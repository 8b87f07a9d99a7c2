package com.weather.pangea

import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.createHttpClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's HTTP job: requests go through the client's work dispatcher and OkHttp engine to a
 * server this test runs. It runs in Robolectric's sandbox, where OkHttp finds Android's classes.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaHttpTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    private fun request(path: String) =
        HttpRequest(HttpRequestOptions(server.url(path).toString()), client.workDispatcher, client.engine)

    @Test
    fun fetchesTextAndReportsServerAndNetworkFailures() = runBlocking {
        server.enqueue(MockResponse().setBody("radar"))
        server.enqueue(MockResponse().setResponseCode(404))

        val text = request("/tiles/1").executeForString { it.uppercase() }
        assertEquals("RADAR", (text as HttpSuccess).result)

        val missing = request("/tiles/2").executeForBytes { it }
        assertTrue((missing as HttpFailure).isClientError())
        assertEquals(listOf("/tiles/1", "/tiles/2"), List(2) { server.takeRequest().path })

        server.shutdown()
        assertTrue(request("/tiles/3").executeForString { it } is HttpIoFailure)
    }
}
