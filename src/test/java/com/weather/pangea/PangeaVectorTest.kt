/*
 * Checks StaticVectorSource.download against a MockWebServer fed queued responses: the first
 * request gets a tile body and the next gets a 500. runBlocking lets the test call download and
 * wait for each result. tearDown disposes the client's work dispatcher, shuts the server and stops
 * Koin.
 */
package com.weather.pangea

import com.weather.pangea.core.toByteArray
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.vector.StaticVectorSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The vector tile job: a vector source downloads the tiles of its tileset from a server this test
 * runs, for the map engine to draw.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaVectorTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun downloadsTilesOfItsTileset() = runBlocking {
        // MockWebServer hands queued responses out in order, so the first download gets this body.
        server.enqueue(MockResponse().setBody("tile-3-2-1"))
        // The second download, whatever its path, gets the 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val source = StaticVectorSource(client, Tileset(urlTemplates = listOf("${server.url("/")}v/{z}/{x}/{y}.pbf")))

        // DataTile(x, y, z) = (2, 1, 3) fills the template as /v/3/2/1.pbf.
        val tile = source.download(DataTile<Any>(2, 1, 3), DownloadOptions(false))

        assertEquals("/v/3/2/1.pbf", server.takeRequest().path)
        assertEquals("tile-3-2-1", String(tile.data!!.toByteArray()))
        // A 500 gives a tile marked FAILED; download returns it rather than throwing.
        assertEquals(TileState.FAILED, source.download(DataTile<Any>(0, 0, 0), DownloadOptions(false)).state)
    }
}
