/*
 * Checks a packed grid source end to end against a local MockWebServer. serve installs a
 * dispatcher that answers the product info request and the tile requests for T0. source builds the
 * source on the main dispatcher, and idleUntil pumps the Robolectric main looper until the source
 * is ready or a fetch has stopped pending. fetch then asks for zoom 2 tiles over fixed bounds and
 * returns the last progress it was given. The tween test skips the server and works on a tile
 * cache directly.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.mapbox.grid.PackedTileTextureCache
import com.weather.pangea.mapbox.grid.PackedTweenTexture
import com.weather.pangea.mapbox.internal.toMapboxId
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.grid.SunPackedSource
import com.weather.pangea.source.grid.TiledPackedFetchOptions
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The packed grid job: a packed source reads its product's layout and times from the product info
 * server, downloads the tiles of a time and decodes each packed product out of them.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaPackedTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and client.
     */
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        // Runs after every test: the client's work dispatcher is disposed first, then the server
        // shuts down, and stopKoin clears the global Koin context so the next test does not find
        // one left over.
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun decodesBothProductsOfTheServedTiles() {
        // Each pixel packs a 4-bit wind speed (raw 3 -> 1.5 m/s) and a 4-bit type (raw 15 is no data).
        serve(ByteArray(512 * 512) { 0x3F })
        // Building the source starts its product info request; nothing is ready until the looper
        // has run that work.
        val source = source()
        idleUntil { source.isReady }

        // The products follow the order of packFormat in STANDARD, and the source's own id is only
        // the first of them.
        assertEquals(listOf("12:speed", "12:type"), source.products.map { it.id })
        // result!! holds only if the fetch ended within idleUntil's 5 seconds.
        val tiles = fetch(source).result!!
        assertTrue(tiles.isNotEmpty() && tiles.all { it.data != null })
        val data = tiles.first().data!!
        // Every pixel is the same byte, so index 0 stands for the whole tile.
        assertEquals(1.5f, data.unpack(source.findProduct("12:speed")!!.packedFormat)!![0])
        // The type product's nanValue of 15 is what turns the raw nibble into NaN instead of the
        // number 15.
        assertTrue(data.unpack(source.findProduct("12:type")!!.packedFormat)!![0].isNaN())
        source.dispose()
    }

    @Test
    fun decodesEachTimeOfATimePackedTile() {
        // Each pixel packs the speed at both times of the run: raw 16 then 32.
        serve(ByteArray(512 * 512 * 2) { (if (it % 2 == 0) 16 else 32).toByte() }, TIME_PACKED)
        // With TIME_PACKED the tile is 512 * 512 pixels of 2 bytes, one byte per time.
        val source = source()
        idleUntil { source.isReady }

        // packedTimes come from the "t" list of the dimension, not from "rt".
        assertEquals(listOf(Instant.fromEpochMilliseconds(T0), Instant.fromEpochMilliseconds(T1)), source.packedTimes)
        val data = fetch(source).result!!.first().data!!
        val format = source.findProduct("12:speed")!!.packedFormat
        // The same packed format reads a different byte depending on the time passed; index 1 is
        // just a pixel, and all pixels match.
        assertEquals(16f, data.unpack(format, Instant.fromEpochMilliseconds(T0))!![1])
        assertEquals(32f, data.unpack(format, Instant.fromEpochMilliseconds(T1))!![1])
        source.dispose()
    }

    @Test
    fun tweensPastTheLastTimeOfATileWithAMissingTime() {
        // A time of -1 in the product info is a missing time, so the tile's times end in null.
        val tile = DataTile(0, 0, 0, data = SunPackedData(DataBuffer(0), listOf(Instant.fromEpochMilliseconds(T0), null)))
        // The loader returns null, so no texture is made; only the times the cache picks for the
        // tween are checked.
        val textures = PackedTileTextureCache { _, _, _ -> null }
        textures.configureCache(setOf(tile))
        val tween = PackedTweenTexture()
        // T1 is past the tile's only known time, T0.
        textures.configureTween(tile.toMapboxId(), Instant.fromEpochMilliseconds(T1), tween)
        // The tween starts at the last real time, T0, and with the next time missing it has
        // nowhere to go, so nextTime is null.
        assertEquals(Instant.fromEpochMilliseconds(T0), tween.startTime)
        assertNull(tween.nextTime)
    }

    @Test
    fun failsATileOfTheWrongSize() {
        // 100 bytes is far short of the 512 * 512 bytes a one-byte-per-pixel tile needs, so
        // decoding fails.
        serve(ByteArray(100))
        val source = source()
        idleUntil { source.isReady }

        val progress = fetch(source)
        assertTrue(progress.requested > 0)
        // Every requested tile fails; none is kept with partial data.
        assertEquals(progress.requested, progress.failed)
        source.dispose()
    }

    private fun serve(tile: ByteArray, info: String = STANDARD) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // Only the info request for product 12 with key "key" gets the info body. {server}
                // becomes this server's base URL, so the dataHref points back here.
                request.path!!.startsWith("/packed/info?products=12&apiKey=key") ->
                    MockResponse().setBody(info.replace("{server}", server.url("/").toString()))
                // Tiles are served only under /tiles/1/ and only for time T0; any other path,
                // including a tile of another time, gets a 404.
                request.path!!.startsWith("/tiles/1/") && request.path!!.contains("t=$T0") ->
                    MockResponse().setBody(Buffer().write(tile))
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The trailing slash is stripped from the endpoint. Dispatchers.Main makes the source's
     * coroutines run only when the test idles the main looper.
     */
    private fun source() = SunPackedSource("12:speed", "key", client, endpoint = server.url("/").toString().removeSuffix("/"),
        coroutineContext = Dispatchers.Main)

    private fun fetch(source: SunPackedSource): FetchProgress<List<DataTile<SunPackedData>>> {
        var progress: FetchProgress<List<DataTile<SunPackedData>>>? = null
        // Keeps only the latest progress the callback reports.
        source.fetch(GeoBounds(-100.0, 30.0, -90.0, 40.0), 2, TiledPackedFetchOptions(blend = false)) { progress = it }
        // Waits until a progress exists and is no longer pending; progress!! then throws if none
        // came within 5 seconds.
        idleUntil { progress?.isPending == false }
        return progress!!
    }

    private companion object {
        const val T0 = 1700000000000
        /**
         * T1 is T0 + 3,600,000 ms, one hour later.
         */
        const val T1 = 1700003600000
        /**
         * STANDARD is one byte per pixel holding two 4-bit products (4 + 4 = 8 bits), with the
         * tile URL taking the product time {t}.
         */
        const val STANDARD = """{"layers":{"12":{"speed":{"dimensions":[{"t":[$T0]}],"meta":{"bytesPerPixel":1,
            "packedProductType":"standard","tileset":{"minZoom":0,"maxZoom":4},
            "dataHref":"{server}tiles/{lod}/{x}/{y}?t={t}&apiKey={apiKey}",
            "packFormat":[{"id":"12:speed","bits":4,"scale":0.5},{"id":"12:type","bits":4,"nanValue":15}]}}}}}"""
        /**
         * TIME_PACKED is two bytes per pixel, one 8-bit speed per time. Its URL takes the run time
         * {rt}, here T0, so its tiles still match serve's t=T0 test.
         */
        const val TIME_PACKED = """{"layers":{"12":{"speed":{"dimensions":[{"rt":[$T0],"t":[$T0,$T1]}],"meta":{"bytesPerPixel":2,
            "packedProductType":"timepack","tileset":{"minZoom":0,"maxZoom":4},
            "dataHref":"{server}tiles/{lod}/{x}/{y}?t={rt}&apiKey={apiKey}","packFormat":[{"id":"12:speed","bits":8}]}}}}}"""
    }

    /**
     * Polls every 10 ms for up to 5 seconds and then just returns, leaving the caller's assertions
     * to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The sleep gives the network threads time to answer; idle() then runs whatever they
            // posted to the paused main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
