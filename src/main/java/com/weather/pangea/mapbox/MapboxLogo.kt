/*
 * Bridges a logo ornament to its MapboxLogoPlugin. The constructor seeds the enabled state, anchor
 * and offset from the plugin. The show, hide and move overrides, which the base class calls on
 * changes, write back to it. Export and toOptions turn the current state into MapboxLogoOptions.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.internal.MapboxLogoPlugin
import com.weather.pangea.visual.Anchor

/**
 * An on-screen logo anchored at a point on the map.
 */
class MapboxLogo internal constructor(private val plugin: MapboxLogoPlugin) : MapboxOrnament(isEnabled = plugin.enabled, anchor = plugin.anchor, offset = plugin.offset) {

    override fun show() {
        plugin.enabled = true
    }

    override fun hide() {
        plugin.enabled = false
    }

    override fun move(anchor: Anchor, offset: Point) {
        plugin.move(anchor, offset)
    }

    internal fun export(
        excludeDefaults: Boolean,
        defaultAnchor: Anchor,
        defaultOffset: Point
    ): MapboxLogoOptions? {
        return MapboxLogoOptions().apply {
            this.isEnabled = this@MapboxLogo.isEnabled
            // With excludeDefaults, an anchor equal to defaultAnchor is written as null, so only
            // non-default values survive.
            this.anchor = this@MapboxLogo.anchor.takeIf { !excludeDefaults || it != defaultAnchor }
            this.offset =
                this@MapboxLogo.offset.takeIf { !excludeDefaults || it != defaultOffset }
        }
            .takeIf {
                // Null is returned only when defaults are excluded and nothing differs: enabled
                // (the options default) with anchor and offset both nulled above.
                !excludeDefaults ||
                    !it.isEnabled
                    || it.anchor != null
                    || it.offset != null
            }
    }

    internal fun toOptions(): MapboxLogoOptions {
        // Full snapshot, unlike export, with no default filtering and never null.
        return MapboxLogoOptions().apply {
            this.isEnabled = this@MapboxLogo.isEnabled
            this.anchor = this@MapboxLogo.anchor
            this.offset = this@MapboxLogo.offset
        }
    }
}
