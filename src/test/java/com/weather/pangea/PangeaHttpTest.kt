/*
 * Sends HTTP requests to a local MockWebServer and checks the typed result of each call. Each test
 * queues responses and builds requests through request, which uses the shared client's work
 * dispatcher and engine. A call can come back as a success carrying the transformed body, a
 * failure marked as a client error, or an I/O failure once the server is gone. The image-source
 * tests check the bounding-box URL the source builds, and that disposing a fetch clears the
 * loading flag once the main looper runs. tearDown then disposes the dispatcher, stops the server
 * and clears Koin.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.image.HttpImageSource
import com.weather.pangea.source.image.ImageFetchOptions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's HTTP job: requests go through the client's work dispatcher and OkHttp engine to a
 * server this test runs. It runs in Robolectric's sandbox, where OkHttp finds Android's classes.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaHttpTest {
    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test gets its own
     * server and client.
     */
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        // Teardown runs from the requests outward: first the dispatcher they run on, then the
        // server, then the global Koin context, so no definitions carry over to the next test.
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    /**
     * Builds a request for path on this test's server, run through the shared client's dispatcher
     * and engine.
     */
    private fun request(path: String) =
        HttpRequest(HttpRequestOptions(server.url(path).toString()), client.workDispatcher, client.engine)

    @Test
    fun fetchesTextAndReportsServerAndNetworkFailures() = runBlocking {
        // Responses are served in queue order: the first request gets the body and the second gets
        // a 404.
        server.enqueue(MockResponse().setBody("radar"))
        server.enqueue(MockResponse().setResponseCode(404))

        // The transform runs on the body text, so "radar" comes back as "RADAR".
        val text = request("/tiles/1").executeForString { it.uppercase() }
        assertEquals("RADAR", (text as HttpSuccess).result)

        val missing = request("/tiles/2").executeForBytes { it }
        // A 404 comes back as an HttpFailure value rather than a thrown error, and it counts as a
        // client error.
        assertTrue((missing as HttpFailure).isClientError())
        // takeRequest returns recorded requests in arrival order, which shows both went out with
        // the given paths.
        assertEquals(listOf("/tiles/1", "/tiles/2"), List(2) { server.takeRequest().path })

        // With the server shut down the connection itself fails, and that is reported as
        // HttpIoFailure rather than as a status failure.
        server.shutdown()
        assertTrue(request("/tiles/3").executeForString { it } is HttpIoFailure)
    }

    @Test
    fun imageSourceAsksForItsBoundsInDegreesByDefault() {
        // Only the request path matters here, so a 404 is served and the fetch callback ignores
        // the result.
        server.enqueue(MockResponse().setResponseCode(404))
        // {b} is filled with the bounds' four numbers, joined by commas in the order given to
        // GeoBounds. Dispatchers.Default runs the fetch off the main looper.
        HttpImageSource(server.url("/map").toString() + "?bbox={b}", client, coroutineContext = Dispatchers.Default)
            .fetch(GeoBounds(-90.0, 20.0, -80.0, 30.0), Size(256.0, 256.0), ImageFetchOptions()) {}

        // takeRequest waits up to five seconds because the fetch runs on another thread; a null
        // result would make !! throw.
        assertEquals("/map?bbox=-90.0,20.0,-80.0,30.0", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun imageSourceStopsLoadingWhenItsFetchIsCancelledBeforeItRuns() {
        // On Dispatchers.Main under Robolectric the fetch's work waits on the main looper, so it
        // has not run yet when dispose is called.
        val source = HttpImageSource(server.url("/map").toString() + "?bbox={b}", client, coroutineContext = Dispatchers.Main)
        val fetch = source.fetch(GeoBounds(-90.0, 20.0, -80.0, 30.0), Size(256.0, 256.0), ImageFetchOptions()) {}!!
        // The source counts as loading from the moment fetch returns, before any work has run.
        assertTrue(source.isLoading)

        fetch.dispose()
        // Running the queued main-looper tasks lets the cancelled fetch finish and clear the
        // loading flag.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(source.isLoading)
    }
}
