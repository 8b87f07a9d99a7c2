package com.belronor.mapsdk.drawOverlays

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.R
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.overlay.IconMarker
import com.weather.pangea.model.overlay.OverlayGroup
import com.weather.pangea.model.overlay.PolylinePath
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Geo overlays: earthquake, lightning, traffic-incident and wildfire features become the markers
 * the map draws, chosen and sized by their properties, age and the zoom.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureStylerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val point = LatLng(33.7, -84.4)
    private val screen = ScreenBounds(LatLngBounds(LatLng(40.0, -80.0), LatLng(30.0, -90.0)), 8f)

    @After
    fun tearDown() = stopKoin()

    private fun feature(properties: Map<String, Any>, ageMinutes: Long) =
        PointFeature("f", point, properties, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ageMinutes))

    private fun marker(styler: com.weather.pangea.layer.overlay.FeatureStyler, f: PointFeature) =
        styler.style(f, screen) as IconMarker

    @Test
    fun featuresBecomeMarkersByAgeMagnitudeTypeAndZoom() {
        val quakes = EarthQuakesFeatureStyler(context)
        val fresh = marker(quakes, feature(mapOf("mag" to 2.0), 60))
        val old = marker(quakes, feature(mapOf("mag" to 6.0), 20 * 60))
        assertEquals(point, fresh.geoPoint)
        assertTrue(old.icon !== fresh.icon)
        assertTrue(old.scaleFactor > fresh.scaleFactor)

        val lightning = LightningFeatureStyler(context)
        assertEquals(1f, marker(lightning, feature(emptyMap(), 2)).opacity)
        assertEquals(0.5f, marker(lightning, feature(emptyMap(), 10)).opacity, 0.001f)
        assertEquals(0f, marker(lightning, feature(emptyMap(), 20)).opacity)

        val traffic = TrafficIncidentsStyler(context)
        val police = marker(traffic, feature(mapOf("type" to 6), 0))
        val unknown = marker(traffic, feature(mapOf("type" to 99), 0))
        val incident = marker(traffic, feature(mapOf("type" to 4), 0))
        assertSame(incident.icon, unknown.icon)
        assertTrue(police.icon !== incident.icon)
        assertEquals(-police.icon!!.height / 2f, police.offset.y)

        val fires = WildFireStyler(context).style(feature(emptyMap(), 0), screen) as OverlayGroup
        val opacities = fires.overlays.map { (it as IconMarker).opacity }
        assertEquals(listOf(0f, 1f, 0f), opacities)
        assertEquals(ContextCompat.getDrawable(context, R.drawable.map_wild_fire_64_64)!!.intrinsicWidth,
            (fires.overlays[1] as IconMarker).icon!!.width)
    }

    @Test
    fun stormCellGetsArrowsPerZoomAndAConeAcrossTheDateLine() {
        val cell = PointFeature("c", LatLng(10.0, 179.9), mapOf("storm_type" to 0x10, "storm_speed" to 30, "storm_dir" to 270), null)
        cell.computed = StormCellsFeatureComputer().compute(cell)
        val group = StormCellsFeatureStyler(context).style(cell, screen) as OverlayGroup

        assertEquals(8, group.overlays.size)
        assertEquals(listOf(5, 5, 6, 6, 7, 7, 8), group.overlays.drop(1).map { it.minimumZoom })
        val arrowLine = (group.overlays[1] as PolylinePath).polyline.points
        assertTrue(arrowLine[1].longitude > 180.0)
        assertEquals(Int.MAX_VALUE, group.overlays.last().maximumZoom)
    }
}
