/*
 * Checks under Robolectric how MapboxViewport and MapboxSnapshotViewport work over a Mapbox map: a
 * viewport built through createViewport takes its camera and basemap from MapViewportOptions, adds
 * Pangea layers to the engine's style, keeps a raster layer single across a style reload and
 * exports its camera as JSON, while the snapshot viewport captures a bitmap. Each step that waits
 * on the engine idles the main looper before asserting.
 */
package com.weather.pangea.mapbox

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.map.ExportOptions
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.snapshot.MapboxSnapshotViewport
import com.weather.pangea.mapbox.snapshot.SnapshotDisplayMetrics
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.raster.HttpRasterSource
import com.weather.pangea.visual.RED
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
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
 * The Mapbox viewport over the Mapbox stand-in: made from options with its camera and basemap,
 * its layers in the style, its export, and the snapshot viewport's image.
 */
@RunWith(RobolectricTestRunner::class)
class MapboxViewportTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Turns the callback-based create into a plain call by idling the main looper until the
     * callback has set the viewport; if it never fires, the !! throws.
     */
    private fun createViewport(options: MapViewportOptions): MapboxViewport {
        var viewport: MapboxViewport? = null
        MapboxViewport.create(MapView(context), "token", options, MapboxViewportOptions()) { viewport = it }
        shadowOf(Looper.getMainLooper()).idle()
        return viewport!!
    }

    @Test
    fun createsTheMapWithItsCameraAndBasemapAndDrawsItsLayers() {
        val viewport = createViewport(MapViewportOptions().apply {
            geoCenter = GeoPoint(longitude = -80.0, latitude = 35.0)
            zoomLevel = 6.0
            // The basemap's style URL becomes the engine style's URI, as checked below.
            basemap = MapboxBasemapClassic("mapbox://styles/test/classic")
        })
        assertEquals(6.0, viewport.zoomLevel, 1e-6)
        assertEquals(35.0, viewport.geoCenter.latitude, 1e-6)
        val style = viewport.engine.getStyle()!!
        assertEquals("mapbox://styles/test/classic", style.styleURI)

        val background = BackgroundLayer(RED, id = "shade")
        viewport.layers.add(background.id, background)
        // Idled before reading the style, as the add may finish on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The layer id need only start with shade, since its style layer may carry a suffix; the
        // ids are printed if it fails.
        assertTrue(style.layerIds.toString(), style.layerIds.any { it.startsWith("shade") })
    }

    @Test
    fun rasterSourcePushesATileWhoseImageArrivesAfterItWasRequired() {
        val style = createViewport(MapViewportOptions()).engine.getStyle()!!
        val source = CustomRasterSource("radar", blendingEnabled = false)
        source.updateMapboxStyle(style)
        // A tileset of zoom 0 only, so tile 0/0/0 is its single tile.
        val tileset = Tileset(zoomRange = 0..0)
        // The engine requires the tile when the source is added; its image is still loading.
        source.updateTiles(tileset, listOf(DataTile(0, 0, 0)))
        source.updateTiles(tileset, listOf(DataTile(0, 0, 0)))
        // Same coordinates again, now with a 4 by 4 bitmap as data.
        source.updateTiles(tileset, listOf(DataTile(0, 0, 0, data = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))))
        val tiles = style.getSourceAs<com.mapbox.maps.extension.style.sources.CustomRasterSource>("radar")!!.tileData
        // Three updates of tile 0/0/0 must leave one entry, not one per update.
        assertEquals(1, tiles.size)
    }

    @Test
    fun keepsOneRasterLayerWhenTheEngineLoadsAnotherStyle() {
        val server = MockWebServer()
        val client = createHttpClient(OkHttpClient(), HttpClientOptions())
        val viewport = createViewport(MapViewportOptions())
        val raster = RasterLayer(HttpRasterSource("${server.url("/")}{z}/{x}/{y}.png", client, coroutineContext = Dispatchers.Main))
        viewport.layers.add(raster.id, raster)
        shadowOf(Looper.getMainLooper()).idle()
        // Filtering by the raster's id ignores basemap layers; the engine layer is the id plus
        // _layer.
        assertEquals(listOf("${raster.id}_layer"), viewport.engine.getStyle()!!.layerIds.filter { it.startsWith(raster.id) })

        // Loading another style directly on the engine, not through the viewport, must still end
        // with the raster layer present exactly once.
        viewport.engine.loadStyle(style("mapbox://styles/test/dark") {})
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("${raster.id}_layer"), viewport.engine.getStyle()!!.layerIds.filter { it.startsWith(raster.id) })
        client.workDispatcher.dispose()
        server.shutdown()
    }

    @OptIn(ExperimentalPangeaApi::class)
    @Test
    fun exportsTheCameraAsJson() {
        val viewport = createViewport(MapViewportOptions().apply { zoomLevel = 4.5 })
        val json = Json.parseToJsonElement(viewport.export(ExportOptions())).jsonObject
        // The zoom given in the options comes back as a number under zoomLevel.
        assertEquals(4.5, json.getValue("zoomLevel").jsonPrimitive.double, 1e-6)
    }

    @Test
    fun snapshotViewportCapturesAnImageOfItsSize() {
        var bitmap: Bitmap? = null
        // A snapshot 300 by 200 with 1.0 as the second argument; the capture callback stores the
        // bitmap.
        MapboxSnapshotViewport.create(context, SnapshotDisplayMetrics(Size(300.0, 200.0), 1.0), "token") { viewport ->
            viewport.capture { bitmap = it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // With 1.0, the bitmap is as many pixels as the given size.
        assertEquals(300, bitmap!!.width)
        assertEquals(200, bitmap!!.height)
    }
}
