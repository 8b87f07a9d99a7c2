/*
 * Checks with Robolectric how nested LayerGroups place their layers in a Mapbox style: a group
 * whose topId names a basemap layer keeps its layers just below it, an unanchored sibling stacks
 * above, and adding at an index, rearranging, clearing or dropping the anchor later moves layers
 * without breaking that group order.
 */
package com.weather.pangea.mapbox

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.style
import com.weather.pangea.mapbox.internal.AndroidFillLayer
import com.weather.pangea.mapbox.internal.layerIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The order of Pangea's layers in a Mapbox style: slot groups stay below their basemap anchor,
 * layers added, rearranged or cleared later keep their group's place.
 */
@RunWith(RobolectricTestRunner::class)
class MapboxLayerOrderTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun keepsGroupsInOrderBelowTheirAnchors() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val map = MapView(context, MapInitOptions(context)).getMapboxMap()
        map.loadStyle(style("mapbox://styles/test/classic") {})
        // Idling the main looper lets the style load finish, so getStyle below is not null.
        shadowOf(Looper.getMainLooper()).idle()
        val style = map.getStyle()!!
        style.addLayer(BackgroundLayer("roads"))

        // The roads layer is the anchor: bottom's layers go beneath it, while top, with no anchor,
        // ends above it.
        val bottom = LayerGroup().apply { topId = "roads" }
        val top = LayerGroup()
        LayerGroup().apply {
            addChild(bottom)
            addChild(top)
        }.addToStyle(style, null)
        fun layer(id: String) = AndroidFillLayer(FillLayer(id, "shapes"))
        top.addLayer(layer("t1"))
        bottom.addLayer(layer("b1"))
        bottom.addLayer(layer("b2"))
        // Index 0 puts t0 below t1 within top.
        top.addLayer(layer("t0"), 0)
        assertEquals(listOf("b1", "b2", "roads", "t0", "t1"), style.layerIds)

        // Moving child 0 to index 1 swaps b1 and b2 in the style.
        bottom.arrangeChild(0, 1)
        top.clear()
        assertEquals(listOf("b2", "b1", "roads"), style.layerIds)

        // A cleared anchor keeps the group below its sibling's layers.
        top.addLayer(layer("t2"))
        bottom.topId = null
        assertEquals(listOf("roads", "b2", "b1", "t2"), style.layerIds)
    }
}
