/*
 * Labels a set of lines with one string in a TextStyle. Geometry, style, sort index, id and the
 * antimeridian flag go to AbstractOverlay unchanged, while the text lives in this class behind its
 * own event source. changed merges the base notifications with text changes, so listeners of
 * changed also hear about text edits.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.visual.TextStyle

class MultiTextLine
    /**
     * The geometry is handed to AbstractOverlay as given, and adjustAntimeridianEnabled is
     * forwarded alongside it.
     */
    constructor(
        text: String,
        geometry: MultiGeoLine,
        style: TextStyle = TextStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-text-line"),
        adjustAntimeridianEnabled: Boolean = true
    ) : AbstractOverlay<MultiGeoLine, TextStyle>(geometry, style, sortIndex, id, adjustAntimeridianEnabled) {

        // Private so that, within this class, only the text delegate is bound to it; outside code
        // gets the read-only view through textChanged.
        private val textSource: TriggerableEventSource<String> = createEventSource()

        // Starts from the constructor's text; assignments go through the event delegate bound to
        // textSource.
        var text: String by event(textSource, text)

        val textChanged: EventSource<String> get() = textSource

        // Has no backing field, so each read builds a new merged source; map turns every new
        // string into this overlay so both streams emit the same type.
        override val changed: EventSource<AbstractOverlay<*, *>> get() = super.changed.mergeWith(textChanged.map { this })

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(text: String, geometry: MultiGeoLine, options: OverlayOptions<TextStyle>) :
            this(
                text,
                geometry,
                options.style ?: TextStyle.DEFAULT,
                options.sortIndex,
                options.id ?: nextId("multi-text-line"),
                options.adjustAntimeridianEnabled
            )

        /**
         * The overall bounding rectangle for the drawn overlay, i.e. for all lines.
         */
        val bounds: GeoBounds get() = geometry.bounds
    }
