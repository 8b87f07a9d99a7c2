/*
 * Adapts the Mapbox attribution plugin to MapboxAttributionPlugin by translating between the
 * plugin's gravity and four margins and an Anchor with a Point offset. Reads derive the anchor
 * from the gravity and compute the offset from all four margins. move writes position and all
 * margins together in a single updateSettings block, using the same helpers as the compass and
 * logo adapters.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

@Suppress("TooManyFunctions")
internal class AndroidAttributionPlugin(
    private val plugin: AttributionPlugin,
) : MapboxAttributionPlugin {

    override var enabled: Boolean
        get() = plugin.enabled
        set(value) {
            plugin.enabled = value
        }

    override val anchor: Anchor get() = plugin.position.gravityToAnchor()

    /**
     * Recomputed on every read from the plugin's current margins and anchor, so changes made
     * directly on the plugin show up here.
     */
    override val offset: Point
        get() = anchor.calculateOffset(
            marginLeft = plugin.marginLeft,
            marginTop = plugin.marginTop,
            marginRight = plugin.marginRight,
            marginBottom = plugin.marginBottom,
        )

    override fun move(anchor: Anchor, offset: Point) {
        plugin.updateSettings {
            position = anchor.toGravity()
            marginLeft = anchor.calculateMarginLeft(offset.x)
            marginRight = anchor.calculateMarginRight(offset.x)
            marginTop = anchor.calculateMarginTop(offset.y)
            marginBottom = anchor.calculateMarginBottom(offset.y)
        }
    }
}
