/*
 * Robolectric tests of two feature sources fed by a local MockWebServer through the package's HTTP
 * client. One wires a CustomFeatureSource to a delegate that builds a tile URL, fetches it and
 * parses GeoJSON; the other reads a radar site list. The sources finish their work on the main
 * looper, so idleUntil alternates short sleeps with draining it. It returns quietly on timeout,
 * leaving the failure to the next assertion.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.CustomFeatureSource
import com.weather.pangea.source.feature.CustomFeatureSourceDelegate
import com.weather.pangea.source.radar.SunRadarSiteFeatureSource
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.Shadows.shadowOf

/**
 * The feature source job: a source fetches the features of the tiles in view through the app's
 * delegate, here from a GeoJSON server this test runs, and reports them once each.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaFeatureSourceTest {
    private val server = MockWebServer()
    /**
     * The client's work dispatcher runs the requests and is disposed in tearDown along with the
     * server.
     */
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun fetchesFeaturesOfTheTilesInView() {
        // Zoom 1 has 2 by 2 tiles and the world bounds cover all four, so four responses are
        // queued, each serving the same feature.
        repeat(4) {
            server.enqueue(MockResponse().setBody("""{"type":"FeatureCollection","features":[{"type":"Feature",
                "id":"alert-1","properties":{},"geometry":{"type":"Point","coordinates":[-80.0,25.0]}}]}"""))
        }
        val source = CustomFeatureSource(object : CustomFeatureSourceDelegate {
            // A single zoom level keeps the tile count at four.
            override suspend fun initialize() = Tileset(zoomRange = 1..1)

            override suspend fun fetch(tile: DataTile<Set<Feature>>): Set<Feature>? {
                val url = server.url("/alerts/${tile.z}/${tile.x}/${tile.y}").toString()
                // executeForString parses the body from the response. A failed request or parse
                // does not yield HttpSuccess, so fetch returns null for that tile.
                val result = HttpRequest(HttpRequestOptions(url), client.workDispatcher, client.engine)
                    .executeForString { parseGeoJson(it).getOrThrow() }
                return (result as? HttpSuccess)?.result
            }

            override fun dispose() = Unit
        })
        val added = mutableListOf<Feature>()
        source.added.subscribe { added += it }
        // The source is usable only after initialize has returned its tileset.
        idleUntil { source.isReady }

        var progress: FetchProgress<Set<Feature>>? = null
        source.fetch(GeoBounds.WORLD, 1) { progress = it }
        // completed counts finished tiles, so four means every tile has answered.
        idleUntil { (progress?.completed ?: 0) == 4 }

        assertEquals(4, server.requestCount)
        // All four tiles carried "alert-1", yet it is reported once: the result holds one feature,
        // added fires once, and the count is 1.
        assertEquals(listOf("alert-1"), progress!!.result!!.map { it.id })
        assertEquals(1, added.size)
        assertTrue(source.featureCount == 1)
        source.dispose()
    }

    @Test
    fun radarSiteListOffersTheServedSitesInViewAsPoints() {
        server.enqueue(MockResponse().setBody("""[
            {"id":"KTLX","name":"Oklahoma City","latitude":35.33,"longitude":-97.28,"status":"up"},
            {"id":"KAMX","name":"Miami","latitude":25.61,"longitude":-80.41,"status":"down"},
            {"id":"BAD","name":"Nowhere","latitude":95.0,"longitude":0.0,"status":"up"}]"""))
        // Runs on the main dispatcher, so the looper drain in idleUntil moves its work forward.
        val source = SunRadarSiteFeatureSource("key", client, endpoint = server.url("/radar").toString(),
            coroutineContext = Dispatchers.Main)
        idleUntil { source.isReady }

        // The site list is read once at start from /sites under the endpoint, with the key passed
        // as apiKey.
        assertEquals("/radar/sites?apiKey=key", server.takeRequest().path)
        // The site off the globe is dropped.
        assertEquals(setOf("KTLX", "KAMX"), source.features.map { it.id }.toSet())
        // KTLX at 35.33, -97.28 lies within longitudes -100 to -90 and latitudes 30 to 40, while
        // KAMX at 25.61, -80.41 does not. A site marked down still stays in the list.
        val inView = source.fetch(GeoBounds(-100.0, 30.0, -90.0, 40.0), 4)!!.result!!.single()
        assertEquals("Oklahoma City", inView.properties["name"])
        source.dispose()
    }
}
