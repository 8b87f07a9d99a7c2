/*
 * Attaches each kind of layer to a TestViewport and checks what reaches that layer's adapter.
 * initializeLayerForMap gives every layer a recording adapter, so each render or bind call is
 * appended to a list that the test reads, usually at its last entry. Sources fetch from a
 * MockWebServer whose dispatcher answers by path. Layers and sources run on Dispatchers.Main, so
 * idleUntil pumps Robolectric's main looper until the expected drawing shows up. Camera calls
 * change the region at once, so zoom changes take effect within the same call. tearDown disposes
 * the viewport first, then the client's dispatcher, then the server.
 */
package com.weather.pangea

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.Size
import com.weather.pangea.core.plusAssign
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.data.Feature
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.PushAdapter
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.heatmap.HeatmapAdapter
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.radar.RadarAdapter
import com.weather.pangea.layer.radar.RadarLayer
import com.weather.pangea.layer.overlay.ShapeAdapter
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.raster.RasterPushAdapter
import com.weather.pangea.layer.vector.VectorAdapter
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AbstractMapTouch
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.EngineBehaviors
import com.weather.pangea.map.EngineViewWrapper
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.SimpleMapBehaviors
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.CustomFeatureSource
import com.weather.pangea.source.feature.CustomFeatureSourceDelegate
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.pangea.source.radar.RadarProduct
import com.weather.pangea.source.radar.SunRadarSource
import com.weather.pangea.source.raster.HttpRasterSource
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.RadarRasterStyle
import com.weather.pangea.source.vector.StaticVectorSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPushAdapter
import com.weather.pangea.layer.grid.PackedAdapter
import com.weather.pangea.layer.grid.PackedLayer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.source.grid.SunPackedSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.PackedRasterStyle
import com.weather.pangea.visual.ParticleStyle
import kotlin.time.Instant
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The layer jobs: a map viewport attaches each layer, hands it the adapter its engine draws with,
 * and the layer fetches its source's data from a server this test runs and passes it on to draw.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaLayerTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())
    private val viewport = TestViewport()

    @After
    fun tearDown() {
        // Teardown runs from the layers outward: the viewport and its layers, then the work
        // dispatcher they fetch through, then the server, and finally the global Koin context.
        viewport.dispose()
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun rasterLayerDrawsTheServedTilesInView() {
        // Every request, whatever its path, gets the same decoded PNG bytes.
        val png = Base64.getDecoder().decode(ONE_PIXEL_PNG)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(png))
        }
        // {z}, {x} and {y} are filled in per tile; the server root already ends in a slash, so the
        // template adds none.
        val source = HttpRasterSource("${server.url("/")}tiles/{z}/{x}/{y}.png", client, coroutineContext = Dispatchers.Main)
        val layer = RasterLayer(source, false, "radar", 1.0, Layer.DEFAULT_ZOOM_RANGE, Layer.DEFAULT_TIME_RANGE, true)

        viewport.layers += layer
        // Waits until the newest render holds one tile per request made, meaning every fetched
        // tile has arrived and been drawn; a render with no tiles does not count.
        idleUntil { viewport.rasterDrawn.lastOrNull()?.let { it.isNotEmpty() && it.size == server.requestCount } == true }

        val drawn = viewport.rasterDrawn.last()
        assertTrue(layer.isVisible)
        // REGION starts at zoom 2.0, so every tile drawn is a z 2 tile, and each one carries
        // decoded bitmap data.
        assertTrue(drawn.all { it.data != null && it.z == 2 })
        assertEquals(drawn.size, server.requestCount)
    }

    @Test
    fun overlayLayerDrawsItsOverlaysOnlyWhileInItsZoomRange() {
        val marker = CircleMarker(5.0, GeoPoint(-95.0, 35.0))
        val layer = OverlayLayer(StaticOverlaySource("pins", listOf(marker)), "pins")
        // The viewport starts at zoom 2.0, which is inside this 0 to 5 range, so the marker is
        // drawn as soon as the layer is added.
        layer.zoomRange = DoubleRange(0.0, 5.0)

        viewport.layers += layer
        // OverlayLayer takes the ShapeLayer branch of initializeLayerForMap, so it records into a
        // RecordingShapeAdapter.
        assertSame(layer, viewport.shapeAdapters.single().layer)
        assertEquals(setOf<Overlay>(marker), viewport.shapeAdapters.single().drawn.last())

        // Zoom 8 is outside the range, and jumpCamera applies it at once. The layer hides and the
        // adapter's latest render is empty, with no looper pumping needed.
        viewport.zoom(8.0)
        assertFalse(layer.isVisible)
        assertEquals(emptySet<Overlay>(), viewport.shapeAdapters.single().drawn.last())
    }

    @Test
    fun vectorLayerBindsItsSourceTilesetWhileInItsZoomRange() {
        val tileset = Tileset(zoomRange = 0..14, urlTemplates = listOf("${server.url("/")}roads/{z}/{x}/{y}.pbf"))
        // Visibility follows this layer zoom range of 0 to 5, not the tileset's 0 to 14.
        val layer = VectorLayer(StaticVectorSource(client, tileset), zoomRange = DoubleRange(0.0, 5.0))

        viewport.layers += layer
        // The source's tileset reaches the adapter unchanged, and the engine layers are shown at
        // the starting zoom of 2.
        assertEquals(tileset, viewport.vectorBound.last())
        assertEquals(true, viewport.vectorShown.last())

        viewport.zoom(8.0)
        assertEquals(false, viewport.vectorShown.last())
    }

    @Test
    fun featureLayerStylesTheServedFeatures() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"type":"FeatureCollection","features":[{"type":"Feature","id":"quake-1","properties":{},
                "geometry":{"type":"Point","coordinates":[-95.0,35.0]}}]}""")
        }
        // The delegate declares a tileset of zoom 2 only. It fetches each tile's features over
        // HTTP and returns null when the request does not succeed.
        val source = CustomFeatureSource(object : CustomFeatureSourceDelegate {
            override suspend fun initialize() = Tileset(zoomRange = 2..2)

            override suspend fun fetch(tile: DataTile<Set<Feature>>): Set<Feature>? {
                val url = server.url("/quakes/${tile.z}/${tile.x}/${tile.y}").toString()
                val result = HttpRequest(HttpRequestOptions(url), client.workDispatcher, client.engine)
                    .executeForString { parseGeoJson(it).getOrThrow() }
                return (result as? HttpSuccess)?.result
            }

            override fun dispose() = Unit
        })
        val layer = FeatureLayer(source, isAnimate = false, coroutineContext = Dispatchers.Main)

        viewport.layers += layer
        // initialize runs asynchronously, so the test waits for the source to report ready before
        // moving the map.
        idleUntil { source.isReady }
        // The layer fetches again when the map next moves.
        viewport.zoom(2.2)
        idleUntil { layer.currentOverlays.isNotEmpty() }

        // A point feature becomes a CircleMarker at the point's coordinates, and the marker keeps
        // the source feature with its id.
        val overlay = layer.currentOverlays.single() as CircleMarker
        assertEquals(GeoPoint(-95.0, 35.0), overlay.geometry)
        assertEquals("quake-1", overlay.feature!!.id)
        // The same overlay set reaches the shape adapter's latest render.
        assertEquals(layer.currentOverlays, viewport.shapeAdapters.single().drawn.last())
    }

    @Test
    fun featureLayerCancelsItsFetchWhileTheMapIsStoppedAndFetchesAgainOnStart() {
        // Counts fetches in flight. Each fetch increments it, suspends until cancelled, then
        // decrements in finally, so the count can only drop through cancellation.
        var fetching = 0
        val source = CustomFeatureSource(object : CustomFeatureSourceDelegate {
            override suspend fun initialize() = Tileset(zoomRange = 2..2)

            override suspend fun fetch(tile: DataTile<Set<Feature>>): Set<Feature>? {
                fetching++
                try { awaitCancellation() } finally { fetching-- }
            }

            override fun dispose() = Unit
        })
        viewport.layers += FeatureLayer(source, isAnimate = false, coroutineContext = Dispatchers.Main)
        idleUntil { source.isReady }
        viewport.zoom(2.2)
        idleUntil { fetching > 0 }

        // Deactivating the viewport, as MapView.onStop does, must cancel the pending fetch and
        // bring the count back to 0.
        viewport.deactivate()
        idleUntil { fetching == 0 }
        assertEquals(0, fetching)
        // Reactivating starts a new fetch without any further camera move.
        viewport.activate()
        idleUntil { fetching > 0 }
        assertTrue(fetching > 0)
    }

    @Test
    fun heatmapLayerRedrawsItsPointsWhenItsConvertFeatureChanges() {
        // Every tile fetch returns one point feature, parsed locally with no server involved.
        val source = CustomFeatureSource(object : CustomFeatureSourceDelegate {
            override suspend fun initialize() = Tileset(zoomRange = 2..2)
            override suspend fun fetch(tile: DataTile<Set<Feature>>) = parseGeoJson("""{"type":"FeatureCollection","features":[
                {"type":"Feature","id":"quake-1","properties":{},"geometry":{"type":"Point","coordinates":[-95.0,35.0]}}]}""").getOrThrow()
            override fun dispose() = Unit
        })
        val layer = HeatmapLayer(source, isAnimate = false, coroutineContext = Dispatchers.Main)

        viewport.layers += layer
        idleUntil { source.isReady }
        viewport.zoom(2.2)
        idleUntil { viewport.heatDrawn.lastOrNull()?.isNotEmpty() == true }
        // With no convertFeature set, each point's heat value is 1.0.
        assertTrue(viewport.heatDrawn.last().all { it.value == 1.0 })

        // Assigning convertFeature redraws at once: the next line checks the new render without
        // pumping the looper, and every value is now 5.0.
        layer.convertFeature = { 5.0 }
        assertTrue(viewport.heatDrawn.last().all { it.value == 5.0 })
    }

    @Test
    fun radarLayerTakesTheSweepsItsSourceFetches() {
        val layer = shownRadarLayer()

        // The volume lists two sweeps, but only the 0.5-degree one offers reflectivity, the
        // source's product. So the layer holds that one sweep alone.
        val sweep = layer.sweeps.single()
        assertEquals(0.5, sweep.tilt, 0.0)
        // The adapter was bound with exactly this converted sweep.
        assertEquals(listOf(sweep), viewport.radarBound.last())
        assertEquals(10.0, sweep.valueAt(SITE.copy(longitude = SITE.longitude + 0.05)), 0.0)
    }

    @Test
    fun radarLayerReleasesTheSweepsItPrefetchedWhenRemoved() {
        val layer = shownRadarLayer()

        // Setting a prefetch count starts extra work on the main looper, and idling lets it run
        // before the layer is removed.
        layer.prefetchCount = 1
        shadowOf(Looper.getMainLooper()).idle()
        viewport.layers.remove(layer.id)
        shadowOf(Looper.getMainLooper()).idle()

        // At least one SweepData must have been converted, and after removal every one has as many
        // releases as retains.
        assertTrue(viewport.radarConverted.isNotEmpty())
        assertTrue(viewport.radarConverted.all { it.refs == 0 })
    }

    @Test
    fun gridLayerDrawsTheServedGridTilesOfItsTime() {
        // Tiles of product 7:temp are filled with 7f throughout.
        serveGrid(mapOf("7:temp" to 7f))
        val source = SunGridSource("7:temp", "key", client, endpoint = endpoint(), coroutineContext = Dispatchers.Main)
        val layer = GridLayer(source, GridRasterStyle(PALETTE), isAnimate = false, coroutineContext = Dispatchers.Main)

        viewport.layers += layer
        // Waits for a non-empty render in which every tile has data, skipping renders whose tiles
        // still lack it.
        idleUntil { viewport.gridDrawn.lastOrNull()?.let { it.isNotEmpty() && it.all { tile -> tile.data != null } } == true }

        val drawn = viewport.gridDrawn.last()
        assertTrue(drawn.all { it.z == 2 && it.data!!.all { value -> value == 7f } })
        assertEquals(0..8, source.zoomRange)
        // Requests arrive in order: first the product info with the key, then tiles whose t and rt
        // are both T0, the only time the served info lists.
        assertTrue(server.takeRequest().path!!.startsWith("/grid/info?products=7&apiKey=key"))
        assertTrue(server.takeRequest().path!!.contains("&t=$T0&rt=$T0"))
    }

    @Test
    fun packedLayerRendersTheServedTilesAndReadsTheFrameOfItsTime() {
        // Each pixel packs the speed at both times of the run: raw 16 then 32.
        val tile = ByteArray(512 * 512 * 2) { (if (it % 2 == 0) 16 else 32).toByte() }
        // Info requests get TIME_PACKED with {server} replaced by this server's root, so its
        // dataHref sends tile requests back here under /tiles/; any other path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/packed/info?products=12&apiKey=key") ->
                    MockResponse().setBody(TIME_PACKED.replace("{server}", server.url("/").toString()))
                request.path!!.startsWith("/tiles/") -> MockResponse().setBody(Buffer().write(tile))
                else -> MockResponse().setResponseCode(404)
            }
        }
        val source = SunPackedSource("12:speed", "key", client, endpoint = endpoint(), coroutineContext = Dispatchers.Main)
        val layer = PackedLayer(source, "12:speed", PackedRasterStyle(GridRasterStyle(PALETTE)), isAnimate = false,
            coroutineContext = Dispatchers.Main)

        viewport.layers += layer
        // As in the grid test, only a render whose tiles all carry data counts.
        idleUntil { viewport.packedDrawn.lastOrNull()?.let { it.isNotEmpty() && it.all { tile -> tile.data != null } } == true }

        // The adapter was initialized with the product the source read from the info.
        assertEquals("12:speed", viewport.packedProduct?.id)
        // The layer shows the wall-clock time, so the run's later frame.
        assertEquals(32.0, runBlocking { layer.awaitInspect(Point(0.0, 0.0)) }, 0.0)
    }

    @Test
    fun particleLayerBindsTheTilesetsOfItsSpeedAndDirectionSources() {
        // Speed tiles hold 12f and direction tiles hold 90f; both products share one info
        // response.
        serveGrid(mapOf("7:speed" to 12f, "7:direction" to 90f))
        val speed = SunGridSource("7:speed", "key", client, endpoint = endpoint(), coroutineContext = Dispatchers.Main)
        val direction = SunGridSource("7:direction", "key", client, endpoint = endpoint(), coroutineContext = Dispatchers.Main)
        val layer = ParticleLayer(SpeedDirectionParticleSource(speed, direction), SpeedDirectionMovement.DEFAULT, ParticleStyle(),
            isAnimate = false)

        viewport.layers += layer
        // Waits until the adapter has been bound with a non-null display tileset.
        idleUntil { viewport.particleBound.lastOrNull() != null }

        val tileset = viewport.particleBound.last()!!
        // The units come from the info: gridInfo writes m/s for speed and degree_true for
        // direction.
        assertEquals(SpeedUnit.METERS_PER_SECOND, layer.source.speedUnits)
        assertEquals(DirectionUnit.DEGREES, layer.source.directionUnits)
        // Fills the direction tile template for x 0, y 1 and z 2, then downloads that tile through
        // the direction source.
        val url = tileset.directionTileset.urlTemplates.single().replace("{x}", "0").replace("{y}", "1").replace("{z}", "2")
        val data = runBlocking { direction.download(url) }.getOrThrow()
        // The tiler serves big-endian floats.
        assertEquals(90f, data.buffer.order(java.nio.ByteOrder.BIG_ENDIAN).getFloat(0), 0f)
    }

    @Test
    fun mapViewCatchesALateEngineViewUpAndPassesItsLifecycleOn() {
        // The map view gets its viewport before any lifecycle call and before any engine view
        // exists.
        val mapView = MapView(RuntimeEnvironment.getApplication(), MapViewportOptions())
        val calls = mutableListOf<String>()
        val engineView = object : EngineViewWrapper {
            override val view = View(RuntimeEnvironment.getApplication())
            override fun onCreate(savedInstanceState: Bundle?) { calls += "create" }
            override fun onStart() { calls += "start" }
            override fun onResume() { calls += "resume" }
            override fun onPause() { calls += "pause" }
            override fun onStop() { calls += "stop" }
            override fun onDestroy() { calls += "destroy" }
        }
        mapView.onViewportReady(viewport)
        // Being ready does not, on its own, activate the viewport.
        assertFalse(viewport.isActive)

        mapView.onCreate(null)
        mapView.onStart()
        // The engine view arrives after create and start. The map view replays both to it in
        // order, but not resume, which the map view never received.
        mapView.setEngineView(engineView)
        assertEquals(listOf("create", "start"), calls)
        assertTrue(viewport.isActive)
        // The engine view's view becomes the map view's first child.
        assertSame(engineView.view, mapView.getChildAt(0))

        // Stop deactivates the viewport and also reaches the engine view.
        mapView.onStop()
        assertFalse(viewport.isActive)
        assertEquals("stop", calls.last())
    }

    /**
     * The server root URL without its trailing slash, used as the endpoint of each Sun source.
     */
    private fun endpoint() = server.url("/").toString().removeSuffix("/")

    /** Shows a radar layer of site KTLX, served one volume and its reflectivity sweep, once it holds its sweeps. */
    private fun shownRadarLayer(): RadarLayer {
        // Answers by path. The volume list goes to requests for site KTLX with the key, a sweep
        // body only to sweep 1, and a 404 to anything else, including sweep 2.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/volumes?apiKey=key&site=KTLX") -> MockResponse().setBody(
                    """[{"volumeDateTime":"2024-05-01T12:00:00Z","volumeCoveragePattern":212,"sweeps":[
                    {"angle":0.5,"number":1,"sweepDateTime":"2024-05-01T12:00:05Z","availableProducts":["reflectivity"]},
                    {"angle":0.9,"number":2,"sweepDateTime":"2024-05-01T12:00:35Z","availableProducts":["velocity"]}]}]""")
                request.path!!.startsWith("/sweep") && request.path!!.endsWith("&sweep=1") ->
                    MockResponse().setBody(Buffer().write(volumeSection(byteArrayOf(0, 66, 86))))
                else -> MockResponse().setResponseCode(404)
            }
        }
        val source = SunRadarSource("KTLX", "key", RadarProduct.REFLECTIVITY, client,
            endpoint = endpoint(), coroutineContext = Dispatchers.Main)
        val layer = RadarLayer(source, RadarRasterStyle(Palette(listOf(ColorStep(0.0, 0)))), isAnimate = false,
            coroutineContext = Dispatchers.Main)
        // Waits until the source has fetched and the layer holds its sweeps.
        viewport.layers += layer
        idleUntil { layer.sweeps.isNotEmpty() }
        return layer
    }

    /** Serves the grid tiler: the product info of [values]' products, and tiles holding each product's value. */
    private fun serveGrid(values: Map<String, Float>) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // A tile path names its product after product=. If no product matches, an info
                // request for products=7 gets the info of all the products, and any other path
                // gets a 404.
                val product = values.keys.firstOrNull { path.startsWith("/grid/tile?product=$it&") }
                    ?: return MockResponse().setBody(gridInfo(values.keys)).takeIf { path.startsWith("/grid/info?products=7&") }
                    ?: MockResponse().setResponseCode(404)
                // Each tile is 256 by 256 floats, all equal to the product's value, written as the
                // float's raw bits with okio's big-endian writeInt.
                return MockResponse().setBody(Buffer().apply { repeat(256 * 256) { writeInt(values.getValue(product).toRawBits()) } })
            }
        }
    }

    /**
     * Builds the info JSON under layer 7 with one entry per product, keyed by the part after the
     * colon, so 7:speed becomes speed. Each entry has the single time T0, levels of detail 0 and
     * 2, and units of degree_true for direction products and m/s otherwise.
     */
    private fun gridInfo(products: Set<String>) = products.joinToString(",", """{"layers":{"7":{""", "}}}") {
        """"${it.substringAfter(':')}":{"dimensions":[{"t":[$T0]}],"tilesets":{"webMercator":{"tiles":[{"lod":0},{"lod":2}]}},
        "units":"${if (it.endsWith("direction")) "degree_true" else "m/s"}"}"""
    }

    /**
     * Polls the condition for up to five seconds. Each round sleeps 10 ms so background threads
     * can progress, then runs the main looper's pending tasks, which is where Dispatchers.Main
     * work runs under Robolectric. On timeout it returns without failing, leaving the assertions
     * that follow to catch it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A viewport over no engine: the camera jumps at once and the adapters record what they get. */
    private class TestViewport : MapViewport(REGION, MapViewportOptions()) {
        /**
         * Each render or bind call appends its argument, so tests read the current state from
         * last().
         */
        val rasterDrawn = mutableListOf<Set<DataTile<Bitmap>>>()
        val shapeAdapters = mutableListOf<RecordingShapeAdapter>()
        val vectorBound = mutableListOf<Tileset?>()
        val vectorShown = mutableListOf<Boolean>()
        val radarBound = mutableListOf<List<RadarSweep>>()
        /**
         * Keeps every SweepData that convertToRenderer hands out, so the release test can check
         * each one's count after the layer is removed.
         */
        val radarConverted: MutableList<SweepData> = java.util.Collections.synchronizedList(mutableListOf())
        val gridDrawn = mutableListOf<Set<DataTile<FloatArray>>>()
        val packedDrawn = mutableListOf<Set<DataTile<SunPackedData>>>()
        /**
         * Set when the packed adapter is initialized, and null until then.
         */
        var packedProduct: SunPackedProduct? = null
        val particleBound = mutableListOf<SpeedDirectionParticleTileset?>()
        val heatDrawn = mutableListOf<List<HeatPoint>>()

        override val size = Size(512.0, 512.0)
        /**
         * No engine object exists, so Unit fills the engine property.
         */
        override val engine: Any = Unit
        override var maximumBounds: GeoBounds? = null
        override var zoomRange = DoubleRange(0.0, 22.0)
        override var pitchRange = DoubleRange(0.0, 60.0)
        /**
         * Behavior toggles are passed to engine hooks that ignore them.
         */
        override val behaviors = SimpleMapBehaviors(object : EngineBehaviors {
            override fun setEngineDraggingEnabled(enabled: Boolean) = Unit
            override fun setEngineZoomingEnabled(enabled: Boolean) = Unit
            override fun setEngineTiltingEnabled(enabled: Boolean) = Unit
            override fun setEngineRotatingEnabled(enabled: Boolean) = Unit
        })
        /**
         * Reports no active touches.
         */
        override val touch = object : AbstractMapTouch() {
            override val touches = emptyList<com.weather.pangea.map.Touch>()
        }

        /**
         * Gives each layer kind a recording adapter, then lets the base class finish setting up
         * the layer; a layer of any other kind gets no adapter here. The generic casts fit the
         * style and source types these tests build.
         */
        override fun initializeLayerForMap(layer: Layer) {
            when (layer) {
                is RasterLayer -> layer.adapter = object : RasterPushAdapter {
                    override val layer: RasterLayer = layer
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    override fun render(tiles: Set<DataTile<Bitmap>>) { rasterDrawn += tiles }
                    override fun attachFailureListener(listener: (Any?) -> Unit) = Unit
                    override fun dispose() = Unit
                }
                is VectorLayer -> layer.adapter = object : VectorAdapter {
                    override val layer: VectorLayer = layer
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    override fun bind(tileset: Tileset?) { vectorBound += tileset }
                    override fun setLayersVisibility(isVisible: Boolean) { vectorShown += isVisible }
                    override fun findVectors(bounds: Bounds, callback: (List<Feature>) -> Unit) = EmptyDisposable
                    override fun dispose() = Unit
                }
                is ShapeLayer -> layer.adapter = RecordingShapeAdapter(layer, this).also { shapeAdapters += it }
                is GridLayer<*> -> (layer as GridLayer<GridRasterStyle>).adapter = object : GridPushAdapter<GridRasterStyle> {
                    override val layer = layer as GridLayer<GridRasterStyle>
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    override fun render(tiles: Set<DataTile<FloatArray>>) { gridDrawn += tiles }
                    override fun inspect(point: Point, callback: (Double) -> Unit) = EmptyDisposable
                    override fun dispose() = Unit
                }
                is PackedLayer<*> -> (layer as PackedLayer<PackedRasterStyle>).adapter = object : PackedAdapter<PackedRasterStyle> {
                    override val layer = layer as PackedLayer<PackedRasterStyle>
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    // Records only the product; the tileset passed alongside it is ignored.
                    override fun initialize(product: SunPackedProduct, tileset: Tileset) { packedProduct = product }
                    override fun render(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?) {
                        packedDrawn += tiles
                    }
                    override fun dispose() = Unit
                }
                is ParticleLayer<*> -> (layer as ParticleLayer<SpeedDirectionParticleSource>).adapter =
                    object : SpeedDirectionTiledParticlePullAdapter {
                        override val layer = layer as ParticleLayer<SpeedDirectionParticleSource>
                        override val map: MapViewport = this@TestViewport
                        override val isDisposed = false
                        // isActive only follows activate and deactivate; no particle work is done.
                        override var isActive = false
                        override fun activate() { isActive = true }
                        override fun deactivate() { isActive = false }
                        // Each call returns a new event source that nothing ever fires.
                        override fun isLoadingChanged() = createEventSource<Boolean>()
                        override fun prefetch(tileset: SpeedDirectionParticleTileset?) = Unit
                        // Only the display tileset is recorded; the loading tileset is ignored.
                        override fun bind(displayTileset: SpeedDirectionParticleTileset?, loadingTileset: SpeedDirectionParticleTileset?) {
                            particleBound += displayTileset
                        }
                        override fun retry() = Unit
                        override fun attachFailureListener(listener: (Any?) -> Unit) = Unit
                        override fun dispose() = Unit
                    }
                is HeatmapLayer -> layer.adapter = object : HeatmapAdapter {
                    override val layer: HeatmapLayer = layer
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    override fun render(heatPoints: List<HeatPoint>) { heatDrawn += heatPoints }
                    override fun dispose() = Unit
                }
                is RadarLayer -> layer.adapter = object : RadarAdapter<SweepData> {
                    override val layer: RadarLayer = layer
                    override val map: MapViewport = this@TestViewport
                    override val isDisposed = false
                    // Wraps each sweep in a SweepData that starts with zero references and records
                    // it, so the layer's retains and releases can be counted.
                    override suspend fun convertToRenderer(sweep: RadarSweep) = SweepData(sweep).also { radarConverted += it }
                    // Records the RadarSweep behind each bound SweepData, so tests can compare the
                    // binding against layer.sweeps.
                    override fun bind(sweeps: List<SweepData>, units: RadarUnit?) { radarBound += sweeps.map { it.sweep } }
                    override fun inspect(point: Point, units: RadarUnit?, callback: (DoubleArray) -> Unit) = EmptyDisposable
                    override fun dispose() = Unit
                }
            }
            super.initializeLayerForMap(layer)
        }

        /**
         * Applies the camera's zoom and center to the region at once and reports success, so
         * camera moves finish inside the call; any other camera fields are dropped.
         */
        override fun jumpCamera(camera: CameraState, callback: (Boolean) -> Unit) {
            setRegionTo(region.copy(zoomLevel = camera.zoomLevel, geoCenter = camera.geoCenter))
            callback(true)
        }

        /**
         * Animated moves skip the animation and jump straight to the target.
         */
        override fun flyCamera(camera: CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) =
            jumpCamera(camera, callback)

        override fun moveCamera(camera: CameraState, animation: AnimationOptions, callback: (Boolean) -> Unit) =
            jumpCamera(camera, callback)

        /**
         * Any screen point maps to the region's center, and any geo point maps to the screen
         * center.
         */
        override fun convertToGeo(screenPoint: Point) = geoCenter
        override fun convertToScreen(geoPoint: GeoPoint) = screenCenter
        /**
         * Basemap changes report completion immediately.
         */
        override fun changeBasemap(basemap: Any, callback: () -> Unit) = callback()
        override fun capture(callback: (Bitmap) -> Unit): Disposable = EmptyDisposable
    }

    /**
     * Tracks retains minus releases; a value of 0 after removal means every retain was matched by
     * a release.
     */
    private class SweepData(val sweep: RadarSweep) : RefCounted {
        var refs = 0
        override fun retain() { refs++ }
        override fun release() { refs-- }
    }

    /**
     * Records each full set of overlays rendered; single updates, removals and zoom changes are
     * ignored.
     */
    private class RecordingShapeAdapter(override val layer: ShapeLayer, override val map: MapViewport) : ShapeAdapter {
        val drawn = mutableListOf<Set<Overlay>>()
        override val isDisposed = false
        override fun renderOverlays(overlays: Set<Overlay>) { drawn += overlays }
        override fun updateOverlay(overlay: Overlay) = Unit
        override fun removeOverlay(overlay: Overlay) = Unit
        override fun processUpdates() = Unit
        override fun processZoomChange() = Unit
        override fun findOverlays(bounds: Bounds, callback: (List<Overlay>) -> Unit): Disposable = EmptyDisposable
        override fun dispose() = Unit
    }

    private companion object {
        /**
         * T0 is the only time in the grid info, and both the run time and the first time in the
         * packed info; T1 is the packed run's second time.
         */
        const val T0 = 1700000000000
        const val T1 = 1700003600000
        /**
         * A single color step, enough to build the styles; the colors are never checked.
         */
        val PALETTE = Palette(listOf(ColorStep(0.0, 0)))
        /**
         * The test replaces {server}; the other placeholders in dataHref are left for the source
         * to fill. Two bytes per pixel and two times under one run time match the packed tile the
         * test serves.
         */
        const val TIME_PACKED = """{"layers":{"12":{"speed":{"dimensions":[{"rt":[$T0],"t":[$T0,$T1]}],"meta":{"bytesPerPixel":2,
            "packedProductType":"timepack","tileset":{"minZoom":0,"maxZoom":4},
            "dataHref":"{server}tiles/{lod}/{x}/{y}?t={rt}&apiKey={apiKey}","packFormat":[{"id":"12:speed","bits":8}]}}}}}"""
        /**
         * The starting region is zoom 2.0 centred on -95, 35, the same point as the marker and the
         * served feature.
         */
        val REGION = MapRegion(GeoBounds(-100.0, 30.0, -90.0, 40.0), 2.0, GeoPoint(-95.0, 35.0), 0.0, 0.0)
        /**
         * Decoded and served as the body of every raster tile request.
         */
        const val ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
