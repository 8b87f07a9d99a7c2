/*
 * Wraps the engine's attribution plugin. Show, hide and move write straight to the plugin, and the
 * ornament's starting enabled state, anchor and offset are read from it at construction. export
 * and toOptions turn the ornament's current values into options, and export can leave out values
 * equal to given defaults.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.internal.MapboxAttributionPlugin
import com.weather.pangea.visual.Anchor

/**
 * An on-screen attribution anchored at a point on the map.
 */
class MapboxAttribution internal constructor(private val plugin: MapboxAttributionPlugin) : MapboxOrnament(isEnabled = plugin.enabled, anchor = plugin.anchor, offset = plugin.offset) {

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
    ): MapboxAttributionOptions? {
        return MapboxAttributionOptions().apply {
            this.isEnabled = this@MapboxAttribution.isEnabled
            // With excludeDefaults, a value equal to its default becomes null, so an anchor equal
            // to defaultAnchor is left unset while any other anchor is kept; the offset below
            // follows the same rule.
            this.anchor = this@MapboxAttribution.anchor.takeIf { !excludeDefaults || it != defaultAnchor }
            this.offset =
                this@MapboxAttribution.offset.takeIf { !excludeDefaults || it != defaultOffset }
        }
            .takeIf {
                // With defaults excluded, an enabled attribution at the default anchor and offset yields
                // null, because nothing differs from the defaults.
                !excludeDefaults ||
                    !it.isEnabled
                    || it.anchor != null
                    || it.offset != null
            }
    }

    /**
     * Unlike export, this copies every value and never returns null.
     */
    internal fun toOptions(): MapboxAttributionOptions {
        return MapboxAttributionOptions().apply {
            this.isEnabled = this@MapboxAttribution.isEnabled
            this.anchor = this@MapboxAttribution.anchor
            this.offset = this@MapboxAttribution.offset
        }
    }
}
