/*
 * Tests BlueGreenHeaderInterceptor in two ways. The first goes through the repository that the
 * app's Koin modules wire to a MockWebServer. The second uses a bare OkHttpClient that holds only
 * the interceptor. Each request is answered by one queued response, and the target_bg header of
 * the recorded request is read back.
 */
package com.velbelix.spectrumnews.interceptor

import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The blue/green header: the app's server requests carry it, with blue or green passed on and anything else off.
 */
@RunWith(RobolectricTestRunner::class)
class BlueGreenHeaderInterceptorTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theAppsRequestsCarryTheBlueGreenHeader() = runBlocking {
        server.enqueue(json("""{"path":"/home","displayData":[]}"""))

        // Going through the repository shows the interceptor sits in the app's own client. With
        // the config this test runs under, the header reads off.
        startAppKoin(server).get<AdobeNewsRepository>().getHomePage("/content/home.json")

        assertEquals("off", server.takeRequest().getHeader("target_bg"))
    }

    @Test
    fun onlyBlueAndGreenArePassedOnAndAnyOtherValueIsOff() {
        // Each pair is a config value and the header it must produce. One response is queued per
        // pass, so takeRequest returns that pass's request. A null config also yields off.
        listOf("blue" to "blue", "green" to "green", "purple" to "off", null to "off").forEach { (config, header) ->
            server.enqueue(json("{}"))
            val client = OkHttpClient.Builder().addInterceptor(BlueGreenHeaderInterceptor(config)).build()
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
            assertEquals(header, server.takeRequest().getHeader("target_bg"))
        }
    }
}
