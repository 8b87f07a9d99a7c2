/*
 * Exposes a MapboxCompassPlugin as a MapboxOrnament whose starting enabled state, anchor and
 * offset are read from the plugin. show, hide and move forward directly to the plugin.
 * hideWhenNotRotated is an event-backed property, and a subscription made in init relays each
 * change to plugin.hideOnNorth. export and toOptions snapshot the current state into
 * MapboxCompassOptions, with export optionally dropping default values.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.mapbox.internal.MapboxCompassPlugin
import com.weather.pangea.visual.Anchor

public class MapboxCompass internal constructor(private val plugin: MapboxCompassPlugin) :
    MapboxOrnament(plugin.enabled, plugin.anchor, plugin.offset) {

    private val hideWhenNotRotatedSource = createEventSource<Boolean>()

    /**
     * Seeded from the plugin's current hideOnNorth. Assignments are published through
     * hideWhenNotRotatedSource, which the init subscription forwards to the plugin.
     */
    public var hideWhenNotRotated: Boolean by event(hideWhenNotRotatedSource, plugin.hideOnNorth)

    private val disposable: Disposable

    public val hideWhenNotRotatedChanged: EventSource<Boolean>
        get() = hideWhenNotRotatedSource

    init {
        // Keep the plugin in sync with the property
        disposable = hideWhenNotRotatedChanged.subscribe { value ->
            plugin.hideOnNorth = value
        }
    }

    override fun show() {
        plugin.enabled = true
    }

    override fun hide() {
        plugin.enabled = false
    }

    override fun move(anchor: Anchor, offset: Point) {
        plugin.move(anchor, offset)
    }

    /**
     * The subscription is disposed and the source completed before the base class disposes, so
     * this object makes no further hideOnNorth writes.
     */
    override fun dispose() {
        disposable.dispose()
        hideWhenNotRotatedSource.complete()
        super.dispose()
    }

    /**
     * With excludeDefaults, an anchor or offset equal to the given default becomes null. The whole
     * result is null when the compass is enabled, both values are defaults and hideWhenNotRotated
     * is true. For example, the same state with hideWhenNotRotated false still returns options.
     */
    internal fun export(
        excludeDefaults: Boolean,
        defaultAnchor: Anchor,
        defaultOffset: Point,
    ): MapboxCompassOptions? = MapboxCompassOptions().also {
        it.isEnabled = isEnabled
        it.anchor = when {
            excludeDefaults && anchor == defaultAnchor -> null
            else -> anchor
        }
        it.offset = when {
            excludeDefaults && offset == defaultOffset -> null
            else -> offset
        }
        it.hideWhenNotRotated = hideWhenNotRotated
    }.takeUnless { excludeDefaults && it.isEnabled && it.anchor == null && it.offset == null && it.hideWhenNotRotated }

    /**
     * Unlike export, this always fills every field and never returns null.
     */
    internal fun toOptions(): MapboxCompassOptions = MapboxCompassOptions().also {
        it.isEnabled = isEnabled
        it.anchor = anchor
        it.offset = offset
        it.hideWhenNotRotated = hideWhenNotRotated
    }
}
