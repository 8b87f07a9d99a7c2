/*
 * Bridges a scale bar ornament to its MapboxScaleBarPlugin and adds a metric-units flag on top of
 * the base ornament state. The initial enabled state, anchor, offset and units come from the
 * plugin. Later changes flow back through the show, hide and move overrides and through a
 * subscription on usingMetricUnitsChanged. Export and toOptions build MapboxScaleBarOptions from
 * the current values.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.mapbox.internal.MapboxScaleBarPlugin
import com.weather.pangea.visual.Anchor

/**
 * An on-screen scale bar anchored at a point on the map.
 */
class MapboxScaleBar internal constructor(private val plugin: MapboxScaleBarPlugin) : MapboxOrnament(isEnabled = plugin.enabled, anchor = plugin.anchor, offset = plugin.offset) {

    private val usingMetricUnitsSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Emitted whenever [usingMetricUnits] changes.
     */
    val usingMetricUnitsChanged: EventSource<Boolean>
        get() = usingMetricUnitsSource

    /**
     * Whether to show metric units.
     */
    var usingMetricUnits: Boolean by event(usingMetricUnitsSource, plugin.usesMetricUnits)

    /**
     * Pushes each units value emitted through usingMetricUnitsSource to the plugin, keeping it in
     * step with the property.
     */
    private val disposable: Disposable = usingMetricUnitsChanged.subscribe { plugin.usesMetricUnits = it }

    override fun show() {
        plugin.enabled = true
    }

    override fun hide() {
        plugin.enabled = false
    }

    override fun move(anchor: Anchor, offset: Point) {
        plugin.move(anchor, offset)
    }

    override fun dispose() {
        // Tears down its own subscription and source before super.dispose, which clears the base
        // subscriptions and completes the base sources.
        disposable.dispose()
        usingMetricUnitsSource.complete()
        super.dispose()
    }

    internal fun export(
        excludeDefaults: Boolean,
        defaultAnchor: Anchor,
        defaultOffset: Point,
        defaultUsingMetricUnits: Boolean
    ): MapboxScaleBarOptions? {
        return MapboxScaleBarOptions()
            .apply {
                this.isEnabled = this@MapboxScaleBar.isEnabled
                this.anchor = this@MapboxScaleBar.anchor.takeIf { !excludeDefaults || it != defaultAnchor }
                this.offset = this@MapboxScaleBar.offset.takeIf { !excludeDefaults || it != defaultOffset }
                // Under excludeDefaults, units equal to defaultUsingMetricUnits become null, the
                // same rule as for anchor and offset.
                this.usingMetricUnits = this@MapboxScaleBar.usingMetricUnits.takeIf { !excludeDefaults || it != defaultUsingMetricUnits }
            }
            .takeIf {
                // Unlike the logo, being enabled counts as non-default here, matching the options
                // default of false. For example, a disabled bar with anchor, offset and units all
                // at their defaults yields null.
                !excludeDefaults || it.isEnabled
                    || it.anchor != null
                    || it.offset != null
                    || it.usingMetricUnits != null
            }
    }

    internal fun toOptions(): MapboxScaleBarOptions {
        // Full snapshot with no default filtering; never null.
        return MapboxScaleBarOptions()
            .apply {
                this.isEnabled = this@MapboxScaleBar.isEnabled
                this.anchor = this@MapboxScaleBar.anchor
                this.offset = this@MapboxScaleBar.offset
                this.usingMetricUnits = this@MapboxScaleBar.usingMetricUnits
            }
    }
}
