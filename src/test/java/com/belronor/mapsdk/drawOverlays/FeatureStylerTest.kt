/*
 * Robolectric tests that run InventoryOverlay definitions through their filters, computers and
 * stylers on hand-built point features. Feature ages are given in minutes before the current
 * clock, so time-based rules are checked against real elapsed time. The first test checks marker
 * type, icon choice, opacity and offset for sample properties of several overlays. The second
 * follows one storm cell from filtering through computed values to a group of zoom-gated overlays
 * that crosses the 180th meridian.
 */
package com.belronor.mapsdk.drawOverlays

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.InventoryOverlay
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.LatLngBounds
import com.weather.pangea.geom.ScreenBounds
import com.weather.pangea.layer.overlay.FeatureStyler
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.overlay.CircleMarker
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
 * Geo overlays: the overlay catalogue's filters, computers and stylers turn features from the
 * data server into the markers the map draws.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureStylerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val point = LatLng(33.7, -84.4)
    /**
     * The bounds span latitudes 30 to 40 and longitudes -90 to -80, so the default point (33.7,
     * -84.4) lies inside them.
     */
    private val screen = ScreenBounds(LatLngBounds(LatLng(40.0, -80.0), LatLng(30.0, -90.0)), 8)

    /**
     * Stops the global Koin context after each test so the next test does not reuse it.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Every feature has id "f", and its valid time is the current clock minus ageMinutes, so an
     * age of 60 means one hour old.
     */
    private fun feature(properties: Map<String, Any>, ageMinutes: Long, at: LatLng = point) =
        PointFeature("f", at, properties, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ageMinutes))

    /**
     * Fails with ClassCastException if the overlay's styler is not a FeatureStyler.
     */
    private fun InventoryOverlay.style(f: Feature) = (getStyler(context) as FeatureStyler).style(f, screen)

    @Test
    fun overlaysFilterAndStyleFeaturesByTheirProperties() {
        val small = feature(mapOf("mag" to 1.0, "validTime" to 3), 60)
        val fresh = feature(mapOf("mag" to 2.0, "validTime" to 2), 60)
        val old = feature(mapOf("mag" to 6.0, "validTime" to 1), 20 * 60)
        // Only the magnitude 1 feature is dropped. The expected list puts old before fresh, the
        // reverse of their input order, so the filter's output order is part of this assertion.
        assertEquals(listOf(old, fresh), InventoryOverlay.EARTHQUAKES.filter.filter(mutableListOf<Feature>(small, fresh, old), screen))
        val freshMarker = InventoryOverlay.EARTHQUAKES.style(fresh) as IconMarker
        val oldMarker = InventoryOverlay.EARTHQUAKES.style(old) as IconMarker
        assertEquals(point, freshMarker.geoPoint)
        // The two kept quakes get different icons, and the larger, older one is scaled up more.
        assertTrue(oldMarker.icon !== freshMarker.icon)
        assertTrue(oldMarker.scaleFactor > freshMarker.scaleFactor)

        val lightning = InventoryOverlay.LIGHTNINGGLOBAL
        // Lightning opacity is expected to fall with age: 1 at 2 minutes, 0.5 at 10 and 0 at 20.
        assertEquals(1f, (lightning.style(feature(emptyMap(), 2)) as IconMarker).opacity)
        assertEquals(0.5f, (lightning.style(feature(emptyMap(), 10)) as IconMarker).opacity, 0.001f)
        assertEquals(0f, (lightning.style(feature(emptyMap(), 20)) as IconMarker).opacity)

        val traffic = InventoryOverlay.TRAFFIC_INCIDENTS
        val police = traffic.style(feature(mapOf("type" to 6), 0)) as IconMarker
        val unknown = traffic.style(feature(mapOf("type" to 99), 0)) as IconMarker
        val incident = traffic.style(feature(mapOf("type" to 4), 0)) as IconMarker
        // Type 99 is unknown and gets the very same icon instance as type 4, while type 6 has its
        // own icon.
        assertSame(incident.icon, unknown.icon)
        assertTrue(police.icon !== incident.icon)
        // The police icon is offset upward by half its height.
        assertEquals(-police.icon!!.height / 2f, police.offset.y)

        val fires = InventoryOverlay.ACTIVE_FIRES.style(feature(emptyMap(), 0)) as OverlayGroup
        // An active fire is a group of three icon markers, and only the middle one is visible.
        assertEquals(listOf(0f, 1f, 0f), fires.overlays.map { (it as IconMarker).opacity })

        val tropical = InventoryOverlay.TROPICAL_TRACKS
        val cat3 = tropical.style(feature(mapOf("stormFeatureType" to "CurrentPosition", "storm_type_cd" to "HU", "storm_sub_type_cd" to 3), 0)) as IconMarker
        // The category is a String here and an Int above, and both are accepted; categories 3 and
        // 1 get different icons.
        val cat1 = tropical.style(feature(mapOf("stormFeatureType" to "CurrentPosition", "storm_type_cd" to "HU", "storm_sub_type_cd" to "1"), 0)) as IconMarker
        assertTrue(cat3.icon !== cat1.icon)
        // An unknown storm type gives a CircleMarker instead of an icon.
        assertTrue(tropical.style(feature(mapOf("stormFeatureType" to "CurrentPosition", "storm_type_cd" to "??"), 0)) is CircleMarker)
    }

    @Test
    fun stormCellsKeepTheMostSevereAndGetArrowsPerZoomAcrossTheDateLine() {
        // Two cells 0.01 degree apart near the 180th meridian; the filter is expected to keep the
        // tornado flag (0x10) and drop the hail flag (0x01).
        val hail = feature(mapOf("storm_type" to 0x01, "HS" to 2), 0, LatLng(10.0, 179.9))
        val tornado = feature(mapOf("storm_type" to 0x10, "storm_speed" to 30, "storm_dir" to 270), 0, LatLng(10.01, 179.9))
        val storms = InventoryOverlay.STORM_TRACKS
        assertEquals(listOf(tornado), storms.filter.filter(mutableListOf<Feature>(hail, tornado), screen))

        tornado.computed = storms.computer.compute(tornado)
        val group = storms.style(tornado) as OverlayGroup
        // Eight overlays: the first has no asserted zoom, then seven whose minimum zooms pair up
        // as 5, 5, 6, 6, 7, 7, 8.
        assertEquals(8, group.overlays.size)
        assertEquals(listOf(5, 5, 6, 6, 7, 7, 8), group.overlays.drop(1).map { it.minimumZoom })
        // The path's second point has a longitude above 180, so the track continues past the date
        // line instead of wrapping to -180.
        assertTrue((group.overlays[1] as PolylinePath).polyline.points[1].longitude > 180.0)
        assertEquals(Int.MAX_VALUE, group.overlays.last().maximumZoom)
    }
}
