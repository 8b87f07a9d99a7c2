package com.weather.pangea.layer.raster

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.dal.DownloadManagerBuilder
import com.weather.pangea.dal.RequestTime
import com.weather.pangea.dal.ssds.tileserver.TileServerDataProviderBuilder
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.geom.Tile
import com.weather.pangea.layer.data.LayerTimeInfo
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.pangea.render.LayerTileRenderer
import com.weather.pangea.render.NoOpRenderer
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A raster layer from the map's layer builders, fed by the tile server served here: it reads the
 * product's times, then downloads the tiles the camera shows for the latest time.
 */
@RunWith(RobolectricTestRunner::class)
class RasterLayerTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Keeps the tiles handed to it, as a map renderer would draw them. */
    private class DrawnTiles : NoOpRenderer(), LayerTileRenderer<Bitmap> {
        @Volatile var tiles: OnScreenLayerTiles<Bitmap>? = null
        override fun setLayerTimes(layerTimes: Collection<RequestTime>) {}
        override fun setTime(timeInfo: LayerTimeInfo) {}
        override fun setCurrentTiles(tiles: OnScreenLayerTiles<Bitmap>) {
            this.tiles = tiles
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun rasterLayerDownloadsTheTilesOnScreenForTheLatestTime() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.contains("/seriesInfo") -> MockResponse().setBody("""{"seriesInfo":{"radar":{"maxZoom":8,
                    "bb":{"tl":{"lat":"50","lng":"-130"},"br":{"lat":"20","lng":"-60"}},
                    "series":[{"ts":1700000600},{"ts":1700000000}]}}}""")
                request.path!!.contains("/tile/radar") -> MockResponse().setBody(Buffer().write(png))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val config = PangeaConfigBuilder(context).build()
        val provider = TileServerDataProviderBuilder(config, "sun1", "set1")
            .setTileServerRoot("http://127.0.0.1:${server.port}/v3/TileServer")
            .setShardCount(0)
            .setDownloadManager(DownloadManagerBuilder(config).build())
            .build()
        val renderer = DrawnTiles()
        val layer = PangeaRasterLayerBuilder(config)
            .setProduct(ProductIdentifier("radar"))
            .setDataProvider(provider)
            .setRenderer(renderer)
            .build()

        layer.initialize(config)
        config.eventBus.postSticky(CameraChangedEvent(
            ScreenBounds(LatLngBounds(LatLng(40.0, -80.0), LatLng(30.0, -90.0)), 4)))
        layer.register()
        layer.resume()

        val deadline = System.currentTimeMillis() + 10_000
        while (renderer.tiles?.targetTiles.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val tile = renderer.tiles!!.targetTiles.single()
        assertEquals(Tile(4, 6, 4), tile.coordinate)
        assertEquals(1700000600000L, tile.downloadUnit.tileRequestTime.time)
        assertNotNull(tile.data)
        val paths = (1..server.requestCount).map { server.takeRequest().path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/v3/TileServer/tile/radar?ts=1700000600&xyz=4%3A6%3A4") })
        layer.destroy()
    }
}
