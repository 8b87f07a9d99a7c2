/*
 * Checks raster sources against a local MockWebServer. Each test sets its own dispatcher and
 * builds a source on the main dispatcher, then drives the Robolectric main looper through
 * idleUntil until the expected progress or readiness shows. HttpRasterSource fetches tiles named
 * by a URL template. SunRasterSource first loads its product's series info and only then fetches
 * tiles for a time or lists offline units. tearDown disposes the client's work dispatcher, shuts
 * the server and stops Koin after every test.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.data.DataTile
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.raster.HttpRasterSource
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.raster.RasterFetchOptions
import com.weather.pangea.source.raster.SunRasterSource
import kotlin.time.Instant
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.source.SunGeoPackageOfflineUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The raster tile job: a URL-template source downloads the tiles a layer asks for from a tile
 * server this test runs, decodes them, keeps them cached, and fills refused tiles with a blank one;
 * a server product also lists what to take offline.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaRasterTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun fetchesDecodesAndCachesTiles() {
        // These are the PNG bytes served for each tile request that the dispatcher accepts.
        val png = Base64.getDecoder().decode(ONE_PIXEL_PNG)
        server.dispatcher = object : Dispatcher() {
            // Only one exact tile path is served; the second tile's request gets a 404.
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/tiles/2/1/1.png") MockResponse().setBody(Buffer().write(png))
                else MockResponse().setResponseCode(404)
        }
        val source = HttpRasterSource("${server.url("/")}tiles/{z}/{x}/{y}.png", client,
            coroutineContext = Dispatchers.Main)
        // DataTile(x, y, z): (1, 1, 2) becomes /tiles/2/1/1.png and (2, 1, 2) becomes
        // /tiles/2/2/1.png, as the request check below shows.
        val tiles = listOf(DataTile<android.graphics.Bitmap>(1, 1, 2), DataTile(2, 1, 2))

        var progress: FetchProgress<List<DataTile<android.graphics.Bitmap>>>? = null
        source.fetch(tiles, RasterFetchOptions(blend = false)) { progress = it }
        // Waits on the completed count rather than on isPending, so both tiles must have come
        // back.
        idleUntil { (progress?.completed ?: 0) >= 2 }

        assertEquals(2, progress!!.completed)
        assertEquals(2, progress!!.result!!.size)
        // Both tiles carry data, though the server refused the second one with a 404.
        assertTrue(progress!!.result!!.all { it.data != null })
        // The two requests can arrive in either order, so they are compared as a set.
        assertEquals(setOf("/tiles/2/1/1.png", "/tiles/2/2/1.png"), List(2) { server.takeRequest().path }.toSet())

        // Both tiles are cached now, so a second fetch needs no server.
        val again = source.fetch(tiles, RasterFetchOptions(blend = false)) {}
        // The second fetch reports both tiles as cached in the progress it returns at once, so its
        // callback is not needed.
        assertEquals(2, again.cached)
        // Still two requests in total: the cached fetch sent none.
        assertEquals(2, server.requestCount)
        source.dispose()
    }

    @Test
    fun serverProductPollsItsTimesAndFetchesTilesOfATime() {
        val png = Base64.getDecoder().decode(ONE_PIXEL_PNG)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // Series info for the product: a deepest zoom of 4, a bounding box and two times
                // 300 seconds apart, given in epoch seconds.
                request.path!!.startsWith("/series/productSet") -> MockResponse().setBody(
                    """{"seriesInfo":{"radar":{"maxZoom":4,"bb":{"w":-130,"s":20,"e":-60,"n":55},
                    "series":[{"ts":1700000000},{"ts":1700000300}]}}}""")
                // Any path under /tile gets the PNG.
                request.path!!.startsWith("/tile") -> MockResponse().setBody(Buffer().write(png))
                else -> MockResponse().setResponseCode(404)
            }
        }
        val source = SunRasterSource("radar", "set", "key", client, endpoint = server.url("/").toString().removeSuffix("/"),
            coroutineContext = Dispatchers.Main)
        // The source turns ready only after it has read the series info.
        idleUntil { source.isReady }
        // Both series entries become times of the current sequence.
        assertEquals(2, source.currentSequence!!.times.size)

        var progress: FetchProgress<List<DataTile<android.graphics.Bitmap>>>? = null
        val time = Instant.fromEpochSeconds(1700000000)
        // Asks for the first series time, zoom 2, over a bounds inside the product's box.
        val first = source.fetch(GeoBounds(-100.0, 30.0, -90.0, 40.0), 2, RasterFetchOptions(blend = false, time = time)) {
            progress = it
        }
        idleUntil { progress?.isPending == false }

        assertTrue(first.requested > 0)
        // Every tile that was requested ends with data.
        assertEquals(first.requested, progress!!.result!!.count { it.data != null })
        // The source had to be ready before this fetch, so the first recorded request is the
        // series info; it is dropped here.
        server.takeRequest()
        // Tile URLs carry the product key and the time in epoch seconds.
        assertTrue(server.takeRequest().path!!.let { it.contains("product=radar") && it.contains("&ts=1700000000") })
        source.dispose()
    }

    @Test
    fun serverProductListsWhatToTakeOfflineWithinItsZoomLevels() {
        server.dispatcher = object : Dispatcher() {
            // Every request gets the series info, since only that is needed here.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"seriesInfo":{"radar":{"maxZoom":4,"bb":{"w":-130,"s":20,"e":-60,"n":55},
                "series":[{"ts":1700000000},{"ts":1700000300}]}}}""")
        }
        val source = SunRasterSource("radar", "set", "key", client, endpoint = server.url("/").toString().removeSuffix("/"),
            coroutineContext = Dispatchers.Main)
        idleUntil { source.isReady }

        val bounds = GeoBounds(-100.0, 30.0, -90.0, 40.0)
        val times = ComparableRange(Instant.fromEpochSeconds(1700000000), Instant.fromEpochSeconds(1700000300))
        // Zoom levels 3, 5 and 6 are asked for; a cast fails here unless exactly one unit of that
        // type comes back.
        val unit = source.calculateOfflineUnits(bounds, listOf(3, 5, 6), times).single() as SunGeoPackageOfflineUnit

        // Zoom levels past the product's deepest one collapse onto it.
        assertEquals(setOf(3, 4), unit.zoomLevels.toSet())
        // Both series times fall inside the range, ends included, so both are listed.
        assertEquals(setOf(1700000000L, 1700000300L), unit.times.map { (it as DataTimeInstant).instant.epochSeconds }.toSet())
        assertEquals("radar", unit.productKey)
        source.dispose()
    }

    /**
     * Polls every 10 ms for up to 5 seconds, idling the main looper between checks, and then just
     * returns.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private companion object {
        /**
         * Kept as base64 text and decoded by each test that serves tiles.
         */
        const val ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
