/*
 * Checks with Robolectric that a MapboxViewport with a RasterLayer over a SunRasterSource exports
 * it as JSON under its source id, with type, product key and endpoint but without the API key, and
 * that ImportOptionsDto turns that JSON back into a SunRasterSource given an ImportContext with
 * its own client and key.
 */
package com.weather.pangea.mapbox

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.map.ExportOptions
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.serialization.ImportOptionsDto
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.raster.SunRasterSourceOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A map with a layer over a SUN source exports that source by product and settings, without its
 * key, and the export reads back into a source of the same product under the importer's key.
 */
@OptIn(ExperimentalPangeaApi::class)
@RunWith(RobolectricTestRunner::class)
class MapboxSunSourceExportTest {
    private val server = MockWebServer()
    private val client = createHttpClient(OkHttpClient(), HttpClientOptions())

    @After
    fun tearDown() {
        // Disposes the client's work dispatcher, shuts the mock server and stops Koin, so the next
        // test starts without them.
        client.workDispatcher.dispose()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun exportsASunRasterSourceAndImportsItBack() {
        var viewport: MapboxViewport? = null
        // The viewport arrives through the callback; the test idles the main looper before reading
        // it.
        MapboxViewport.create(
            MapView(ApplicationProvider.getApplicationContext()), "token", MapViewportOptions(), MapboxViewportOptions()
        ) { viewport = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The mock server supplies a real URL as endpoint, which must come back unchanged after
        // export and import.
        val endpoint = server.url("/v3/TileServer").toString()
        // Dispatchers.Main keeps the source's coroutines on the looper that Robolectric idles.
        val source = SunRasterSource("radar", "twcRadarMosaic", "secret", client, SunRasterSourceOptions()
            .withEndpoint(endpoint).withId("radar-source").withCoroutineContext(Dispatchers.Main))
        val layer = RasterLayer(source)
        viewport!!.layers.add(layer.id, layer)

        val exported = viewport!!.export(ExportOptions())
        val sourceJson = Json.parseToJsonElement(exported).jsonObject.getValue("sources").jsonObject
            .getValue("radar-source").jsonObject
        assertEquals("SunRasterSource", sourceJson.getValue("type").jsonPrimitive.content)
        assertEquals("radar", sourceJson.getValue("productKey").jsonPrimitive.content)
        assertFalse(exported.contains("secret"))

        // The exported JSON needs an ImportContext for what it left out: here a client and another
        // key.
        val state = Json.decodeFromString(ImportOptionsDto.serializer(), exported)
            .toOptions(ImportContext().withHttpClient(client).withSunApiKey("other"))
        val imported = state.options.sources.getValue("radar-source") as SunRasterSource
        assertEquals("twcRadarMosaic", imported.productSet)
        assertEquals(endpoint, imported.toOptions().endpoint)
        // Both sources are disposed before tearDown disposes the client they share.
        imported.dispose()
        source.dispose()
    }
}
