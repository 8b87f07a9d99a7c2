/*
 * Plain JUnit tests of the feature data helpers. parseGeoJson turns a FeatureCollection into point
 * and polygon features and returns a failed Result for input it cannot read. FeatureClusterer
 * groups points that lie close together.
 */
package com.weather.pangea

import com.weather.pangea.data.FeatureClusterer
import com.weather.pangea.data.PointFeature
import com.weather.pangea.data.PolygonFeature
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The feature data the feature layers show: GeoJSON from a server becomes features, and nearby
 * points are clustered.
 */
class PangeaFeatureDataTest {

    @Test
    fun parsesFeatureCollectionsAndRejectsBrokenOnes() {
        val json = """{"type":"FeatureCollection","features":[
            {"type":"Feature","id":"a","properties":{"name":"storm"},"geometry":{"type":"Point","coordinates":[-80.5,25.0]}},
            {"type":"Feature","properties":{},"geometry":{"type":"Polygon","coordinates":[[[0,0],[1,0],[1,1],[0,0]]]}}]}"""

        // parseGeoJson returns a Result, so getOrThrow fails the test on a parse error.
        val features = parseGeoJson(json).getOrThrow()

        val point = features.filterIsInstance<PointFeature>().single()
        // GeoPoint is longitude first, matching GeoJSON coordinate order.
        assertEquals(GeoPoint(-80.5, 25.0), point.geometry)
        assertEquals("storm", point.properties["name"])
        // The second feature has no id and empty properties. The point 0.7, 0.2 lies inside its
        // triangle because its y is below its x.
        assertTrue(features.filterIsInstance<PolygonFeature>().single().geometry.contains(GeoPoint(0.7, 0.2)))

        // A lone Feature is not a FeatureCollection, and the truncated array is not valid JSON.
        // Both come back as failures rather than exceptions.
        assertTrue(parseGeoJson("""{"type":"Feature"}""").isFailure)
        assertTrue(parseGeoJson("""{"type":"FeatureCollection","features":[""").isFailure)
    }

    @Test
    fun clustersNearbyPoints() {
        val near = listOf(PointFeature(GeoPoint(10.0, 10.0)), PointFeature(GeoPoint(10.1, 10.1)))
        val far = PointFeature(GeoPoint(-100.0, -40.0))

        val groups = FeatureClusterer(40.0).cluster(near + far, 3.0)

        // The two points a tenth of a degree apart form one group, and the distant point stays
        // alone.
        assertEquals(setOf(2, 1), groups.map { it.length }.toSet())
        assertEquals(near.toSet(), groups.single { it.length == 2 }.features)
    }
}
