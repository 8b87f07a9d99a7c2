package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.visual.TextStyle

/**
 * A drawing consisting of text rendered at a geographic coordinate.
 */
public class TextMarker(
    text: String,
    geometry: GeoPoint,
    style: TextStyle = TextStyle.DEFAULT,
    sortIndex: Double = 0.0,
    id: String = nextId("text-marker")
) : AbstractOverlay<GeoPoint, TextStyle>(
    geometry, style, sortIndex, id
) {
    /**
     * options.adjustAntimeridianEnabled is not read here. The point reaches the base class
     * unadjusted.
     */
    public constructor(text: String, geometry: GeoPoint, options: OverlayOptions<TextStyle>) : this(
        text, geometry,
        options.style ?: TextStyle.DEFAULT,
        options.sortIndex,
        options.id ?: nextId("text-marker")
    )

    /**
     * This must come before text, because the text delegate reads it during initialization.
     */
    private val textSource = createEventSource<String>()

    /**
     * The text of this [TextMarker].
     */
    public var text: String by event(textSource, text)

    /**
     * Text edits also fire changed, and each one is mapped to this marker. The merged source is
     * rebuilt on every read.
     */
    override val changed: EventSource<AbstractOverlay<*, *>> get() = super.changed.mergeWith(textChanged.map { this })

    /**
     * An event source that notifies when the text has changed.
     */
    public val textChanged: EventSource<String> get() = textSource
}
