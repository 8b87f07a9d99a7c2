/*
 * Tests WSIMapData end to end against a MockWebServer that serves the settings, tile and feature
 * responses. setCredentials sends the SDK key to the settings URL and stores the returned sun key,
 * product set, access flags and map lists in WSIMapMeta. init then builds data providers that
 * request series info, tiles, product info, features and details with that sun key. Settings and
 * authorization live in global WSIMapMeta and WSIMapMetaJson state, so setUp clears them before
 * each test, and provisioning is awaited by polling.
 */
package com.belronor.mapsdk.map

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.InventoryCommon.LayerProvider
import com.belronor.mapsdk.utils.NetworkUtils
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.dal.DataProvider
import com.weather.pangea.dal.DownloadManagerBuilder
import com.weather.pangea.dal.FeatureDataProvider
import com.weather.pangea.dal.ProductDownloadUnit
import com.weather.pangea.dal.TileDownloadParameters
import com.weather.pangea.dal.TileResult
import com.weather.pangea.dal.ssds.fds.FdsTileParser
import com.weather.pangea.dal.ssds.fds.FdsTileUrlTemplateCreator
import com.weather.pangea.geom.Tile
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.product.ProductIdentifier
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SDK set-up: the API key is provisioned by the settings server, and the settings it gives point
 * the data providers of the layers at their servers (tile server for rasters, feature data server
 * for overlays), all served here.
 */
@RunWith(RobolectricTestRunner::class)
class WSIMapDataTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val data = WSIMapData()

    /**
     * dataAccess is a comma-separated list, and smartRadar is the string "false".
     */
    private fun settings(dataAccess: String) = """{"features":[{"settings":[{"sunAPIKey":"sun1",
        "sunProductSet":"set1","dataAccess":"$dataAccess","smartRadar":"false","mapID":"map1",
        "mapImages":[{"name":"Radar"}],"mapOverlays":[{"name":"Lightning"}]}]}]}"""

    @Before
    fun setUp() {
        server.start()
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        // The %s is replaced by the SDK key, so key1 is requested as /features?key=key1.
        WSIMapMetaJson.API_SETTINGS_URL = "http://127.0.0.1:${server.port}/features?key=%s"
        // Clears the config, settings and authorization time left by an earlier test, so each test
        // starts unprovisioned.
        WSIMapMeta.cfg.clear()
        WSIMapMeta.setSettings(emptyMap())
        WSIMapMetaJson.apiAuthorizedTime = 0L
    }

    @After
    fun tearDown() {
        data.clear()
        server.shutdown()
        stopKoin()
    }

    private fun awaitAuthorized(authorized: Boolean) {
        // Polls every 20 ms for up to ten seconds; if the deadline passes, the assertion below
        // fails on the last state.
        val deadline = System.currentTimeMillis() + 10_000
        while (WSIMapMetaJson.isApiAuthorized() != authorized && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Runs tasks queued on Robolectric's main looper, so work posted there during provisioning
        // is done before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(authorized, WSIMapMetaJson.isApiAuthorized())
    }

    /** Provisions key1 and builds the providers, the raster host and feature host pointed here. */
    private fun provisionAndInit() {
        server.enqueue(MockResponse().setBody(settings("weather")))
        // rasterhost and fdshost both use the mock server's port, which points the raster and
        // feature providers here.
        data.setCredentials(context, mapOf("sdkapikey" to "key1", "mapboxkey" to "token1",
            "rasterhost" to "http://localhost:${server.port}/v3/TileServer",
            "fdshost" to "http://127.0.0.1:${server.port}/fds"))
        awaitAuthorized(true)
        // Removes the settings request from the queue so later takeRequest calls see only data
        // requests.
        server.takeRequest(1, TimeUnit.SECONDS)
        val config = PangeaConfigBuilder(context).build()
        data.downloadManager = DownloadManagerBuilder(config).build()
        // init returns null when the providers are built; a refused key makes it return a
        // WSIMapException instead.
        assertNull(data.init(config))
    }

    @Test
    fun credentialsProvisionTheKey() {
        server.enqueue(MockResponse().setBody(settings("weather,traffic")))
        data.setCredentials(context, mapOf("sdkapikey" to "key1", "mapboxkey" to "token1"))
        awaitAuthorized(true)

        assertEquals("/features?key=key1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        assertEquals("sun1", WSIMapMeta.getSunKey())
        assertEquals("map1", WSIMapMeta.getRadarStatusMapId())
        // dataAccess "weather,traffic" grants both flags, while smartRadar "false" grants no smart
        // radar.
        assertTrue(WSIMapMeta.hasWeatherAccess() && WSIMapMeta.hasTrafficAccess())
        assertFalse(WSIMapMeta.hasSmartRadarAccess())
        assertEquals(setOf("Radar"), WSIMapMeta.getMapImages())
        assertEquals(setOf("Lightning"), WSIMapMeta.getMapOverlays())
    }

    @Test
    fun refusedKeyLosesItsSettingsAndGetsNoProvidersWhileAFailedCheckKeepsThem() {
        server.enqueue(MockResponse().setBody(settings("weather")))
        data.setCredentials(context, mapOf("sdkapikey" to "key1", "mapboxkey" to "token1"))
        awaitAuthorized(true)

        // A server error falls back to the settings stored for the same key.
        server.enqueue(MockResponse().setResponseCode(500))
        WSIMapMetaJson.apiAuthorizedTime = 0L
        data.refreshProvisioning(context, mapOf("sdkapikey" to "key1"))
        awaitAuthorized(true)
        assertEquals("sun1", WSIMapMeta.getSunKey())

        // A refusal drops them, so no data provider can be built.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"Invalid key"}"""))
        data.refreshProvisioning(context, mapOf("sdkapikey" to "key1"))
        awaitAuthorized(false)
        assertNull(WSIMapMeta.getSunKey())
        assertFalse(WSIMapMeta.hasWeatherAccess())
        // With the settings dropped, init reports a WSIMapException instead of null.
        assertTrue(data.init(PangeaConfigBuilder(context).build()) is WSIMapException)
    }

    @Test
    fun rasterProviderReadsSeriesInfoAndTilesFromTheTileServer() {
        provisionAndInit()
        @Suppress("UNCHECKED_CAST")
        val raster = data.dataProviders[LayerProvider.SUN_RASTER] as DataProvider<Bitmap>
        val radar = ProductIdentifier("radar")
        // The series come newest first with ts in seconds, and the bounding box gives lat and lng
        // as strings.
        server.enqueue(MockResponse().setBody("""{"seriesInfo":{"radar":{"maxZoom":8,
            "bb":{"tl":{"lat":"50","lng":"-130"},"br":{"lat":"20","lng":"-60"}},
            "series":[{"ts":1700000600},{"ts":1700000000}]}}}"""))

        val info = raster.refreshProductInfo(listOf(radar)).blockingGet()[radar]!!
        // The query uses the product set and sun key from the settings, not the SDK key.
        assertEquals("/v3/TileServer/seriesInfo?productSet=set1&products=radar&apiKey=sun1",
            server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        // Request times come back ascending and in milliseconds: 1700000000 s becomes
        // 1700000000000 ms.
        assertEquals(listOf(1700000000000L, 1700000600000L), info.requestTimes.map { it.time })

        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Serves the PNG only for xyz 4:6:4 and answers 404 for any other tile.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.queryParameter("xyz") == "4:6:4") MockResponse().setBody(Buffer().write(png))
                else MockResponse().setResponseCode(404)
        }
        // Uses the newest time, so the tile request carries ts=1700000600.
        val unit = ProductDownloadUnit(radar, info.requestTimes.last())
        val atlanta = TileDownloadParameters(Tile(4, 6, 4), unit, info)
        // Three tiles: one served, one answered 404, and one outside the product's bounding box.
        val results = raster.fetch(listOf(atlanta, TileDownloadParameters(Tile(3, 6, 4), unit, info),
            TileDownloadParameters(Tile(12, 6, 4), unit, info)))
            .associate { it.tileDownloaded.tile to it }

        // Tile requests may arrive in either order, so both paths are collected and checked by
        // membership; the colons in xyz are percent-encoded as %3A.
        val paths = listOf(server.takeRequest(1, TimeUnit.SECONDS)!!.path, server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        assertTrue(paths.toString(), "/v3/TileServer/tile/radar?ts=1700000600&xyz=4%3A6%3A4&apiKey=sun1" in paths)
        assertEquals(TileResult.Status.COMPLETE, results[Tile(4, 6, 4)]!!.status)
        assertNotNull(results[Tile(4, 6, 4)]!!.tileData)
        // A 404 yields NO_DATA.
        assertEquals(TileResult.Status.NO_DATA, results[Tile(3, 6, 4)]!!.status)
        // Outside the product's bounds: no request at all.
        assertEquals(TileResult.Status.NO_DATA, results[Tile(12, 6, 4)]!!.status)
        // Four requests in all: settings, series info and the two tiles inside the bounds.
        assertEquals(4, server.requestCount)
    }

    @Test
    fun featureProviderReadsFeaturesAndDetailsFromTheFeatureServer() {
        provisionAndInit()
        val features = data.dataProviders[LayerProvider.SUN_FEATURE] as FeatureDataProvider
        val lightning = ProductIdentifier("lightning")
        // The templates in the product response use {productKey}, {lod}, {x}, {y}, {time} and
        // {apiKey} placeholders.
        val base = "http://127.0.0.1:${server.port}/fds/{productKey}"
        server.enqueue(MockResponse().setBody("""{"subdomains":[],
            "featuresUrl":"$base/features?lod={lod}&x={x}&y={y}&time={time}&apiKey={apiKey}",
            "detailsUrl":"$base/details/{id}?apiKey={apiKey}",
            "products":{"lightning":{"time":["1699990000000/1700000000000:3"],
            "meta":{"pyramid":[0,1,2,3,4],"coverage":[{"n":50,"e":-60,"s":20,"w":-130}],"defaultValidity":300000}}}}"""))

        val info = features.refreshProductInfo(listOf(lightning)).blockingGet()[lightning]!!
        // Product info is requested with the product key and the sun key. In the map's templates
        // {productKey}, {time} and {apiKey} are filled in, and {lod} becomes {z}.
        assertEquals("/fds/products?productKeys=lightning&apiKey=sun1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        // The map loads the overlay's vector tiles itself from these templates.
        assertEquals(listOf(listOf("http://127.0.0.1:${server.port}/fds/lightning/features?lod={z}&x={x}&y={y}&time=1699990000000/1700000000000:3&apiKey=sun1")),
            FdsTileUrlTemplateCreator("sun1").getUrlTemplates(info, info.requestTimes))

        // The second feature has no id and empty properties; only the first is expected in the
        // parsed tile.
        server.enqueue(MockResponse().setBody("""{"type":"FeatureCollection","features":[
            {"type":"Feature","id":"s1","geometry":{"type":"Point","coordinates":[-84.4,33.7]},
             "properties":{"validTime":1700000000000,"kind":"strike"}},
            {"type":"Feature","geometry":{"type":"Point","coordinates":[0,0]},"properties":{}}]}"""))
        val tile = features.fetch(listOf(TileDownloadParameters(Tile(4, 6, 4),
            ProductDownloadUnit(lightning, info.requestTimes[0]), info))).single()

        // For the tile (4, 6, 4) the request has x=4, y=6 and lod=3, and tile-size=512 is appended
        // after the template's query.
        assertEquals("/fds/lightning/features?lod=3&x=4&y=6&time=1699990000000/1700000000000:3&apiKey=sun1&tile-size=512",
            server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        val strike = tile.tileData!!.single() as PointFeature
        assertEquals(33.7, strike.geoCenter.latitude, 1e-9)
        // validTime is read from the feature's properties in milliseconds.
        assertEquals(1700000000000L, strike.validTime)
        assertEquals("strike", strike.properties["kind"])

        server.enqueue(MockResponse().setBody("""{"magnitude":"high"}"""))
        assertEquals(mapOf("magnitude" to "high"), features.fetchFeatureDetails(strike, info).blockingGet())
        // The details URL is built from the feature's id, s1, and also gets tile-size=512.
        assertEquals("/fds/lightning/details/s1?apiKey=sun1&tile-size=512", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun featureTileSkipsAGeometryTypeItCannotShow() {
        // The GeometryCollection feature is expected to be dropped and the Point kept; single()
        // expects parse to return one result.
        val tile = FdsTileParser().parse("""{"type":"FeatureCollection","features":[
            {"type":"Feature","id":"c1","geometry":{"type":"GeometryCollection","geometries":[]},"properties":{}},
            {"type":"Feature","id":"s1","geometry":{"type":"Point","coordinates":[-84.4,33.7]},"properties":{}}]}""".toByteArray(),
            emptyList()).single()

        assertEquals(listOf("s1"), tile.map { it.id })
    }
}
