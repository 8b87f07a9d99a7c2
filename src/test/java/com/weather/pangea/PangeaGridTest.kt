/*
 * Robolectric test of SunGridSource's client-side overzoom against a MockWebServer. The info
 * endpoint lists native levels 0 and 1. Tile requests at zoom 1 return a 4 by 4 float tile whose
 * values equal their pixel column across the world, and any other zoom gets a 404. A zoom 2 tile
 * can therefore only come from resampling zoom-1 data, which the row values and recorded request
 * paths check.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.grid.TiledGridFetchOptions
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The grid source's client-side overzoom: a tile above the tiler's native zoom levels is resampled
 * from its native ancestor and the tiles beside it, and never asked of the server.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaGridTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun overzoomsTilesAboveTheNativeZoomFromTheirAncestorAndItsNeighbours() {
        // The dispatcher runs on the server's threads while the test thread reads the list, hence
        // the synchronized wrapper.
        val tilePaths = Collections.synchronizedList(mutableListOf<String>())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                if (path.startsWith("/grid/info?products=7&apiKey=key")) {
                    // One time in the dimension and native levels 0 and 1 under webMercator.
                    return MockResponse().setBody("""{"layers":{"7":{"temp":{"dimensions":[{"t":[1700000000000]}],
                        "tilesets":{"webMercator":{"tiles":[{"lod":0},{"lod":1}]}}}}}}""")
                }
                tilePaths += path
                // Each native pixel holds its column across the world, so resampling a row is linear.
                val (x, _, z) = path.substringAfter("xyz=").substringBefore('&').split(':').map { it.toInt() }
                // Sixteen big-endian floats in row order, where it % 4 is the column. A pixel's
                // value is therefore its column counted across the whole zoom-1 row, from 0 to 7.
                return if (z != 1) MockResponse().setResponseCode(404) else
                    MockResponse().setBody(Buffer().apply { repeat(16) { writeInt((x * 4 + it % 4).toFloat().toRawBits()) } })
            }
        }
        val source = SunGridSource("7:temp", "key", client, endpoint = server.url("/").toString().removeSuffix("/"),
            coroutineContext = Dispatchers.Main, tileSize = SIZE, clientSideOverzoomEnabled = true)
        idleUntil { source.isReady }
        // The native levels reach only 1, but overzoom lets the source offer zooms up to 7.
        assertEquals(0..7, source.zoomRange)

        var progress: FetchProgress<List<DataTile<FloatArray>>>? = null
        val time = source.currentSequence!!.times.single()
        // blend is off, so the check reads raw resampled values.
        source.fetch(listOf(DataTile(2, 1, 2, SIZE, time)), TiledGridFetchOptions(blend = false)) { progress = it }
        idleUntil { progress?.isPending == false }

        // Pixel centres of the zoom 2 tile fall at native columns 3.75 to 5.25: the first one reads
        // the tile to the left of its ancestor.
        val row = progress!!.result!!.single().data!!.copyOfRange(0, 4)
        // The tile spans native pixels 4 to 6 of the 8 across zoom 1. Its pixel centres sit at
        // 4.25 to 5.75 measured from pixel edges, or 3.75 to 5.25 measured between native centres,
        // where value equals position. 3.75 lies between columns 3 and 4, and column 3 lives in
        // the neighbouring tile.
        assertArrayEquals(floatArrayOf(3.75f, 4.25f, 4.75f, 5.25f), row, 1e-4f)
        // Every recorded tile path ends at zoom 1, so nothing above the native zoom was requested.
        assertTrue(tilePaths.isNotEmpty() && tilePaths.all { it.substringAfter("xyz=").substringBefore('&').endsWith(":1") })
        source.dispose()
    }

    /**
     * Same polling as in the feature source test: it returns quietly on timeout, and the
     * assertions that follow report the failure.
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
         * A 4 by 4 tile, matching the 16 floats the dispatcher writes.
         */
        val SIZE = Size(4.0, 4.0)
    }
}
