/*
 * Pairs a GeoLine overlay with a mutable text string, with the geometry adjusted across the
 * antimeridian when the flag is set. Text writes go through an event delegate backed by
 * textSource. changed merges the base overlay's notifications with text changes, so listeners of
 * changed also hear about text edits.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.visual.TextStyle

/**
 * A drawing consisting of text rendered along a geographic line.
 */
public class TextLine(
    text: String,
    geometry: GeoLine,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("text-line"),
    adjustAntimeridianEnabled: Boolean = true
) : AbstractOverlay<GeoLine, TextStyle>(
    if (adjustAntimeridianEnabled) geometry.adjustedForAntimeridian() else geometry,
    style, sortIndex, id, adjustAntimeridianEnabled
) {
    public constructor(text: String, geometry: GeoLine, options: OverlayOptions<TextStyle>) : this(
        text, geometry,
        options.style ?: TextStyle.DEFAULT,
        options.sortIndex,
        options.id ?: nextId("text-line"),
        options.adjustAntimeridianEnabled
    )

    override var geometry: GeoLine
        get() = super.geometry
        set(value) {
            // This mirrors the constructor argument, so the stored line is adjusted from creation
            // on and not only after reassignment.
            super.geometry = if (adjustAntimeridianEnabled) {
                value.adjustedForAntimeridian()
            } else {
                value
            }
        }

    /**
     * Must be declared before text, because property initializers run in order and the delegate
     * receives this source when it is built.
     */
    private val textSource = createEventSource<String>()

    /**
     * The text of this [TextLine].
     */
    public var text: String by event(textSource, text)

    /**
     * Each text change is mapped to this overlay so it fits the base event type. The getter builds
     * a new merged source on every access rather than caching one.
     */
    override val changed: EventSource<AbstractOverlay<*, *>> get() = super.changed.mergeWith(textChanged.map { this })

    /**
     * An event source that notifies when the text has changed.
     */
    public val textChanged: EventSource<String> get() = textSource

    /**
     * Gets the bounding box containing this [TextLine], if any.
     */
    public val bounds: GeoBounds? get() = geometry.bounds
}
