/*
 * Shows one string in a TextStyle at every point of a MultiGeoPoint. Geometry, style, sort index
 * and id are stored by AbstractOverlay, while the text is kept here and announced through
 * textSource. changed combines the base stream with text changes, mapped to this overlay.
 */
package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.visual.TextStyle

class MultiTextMarker
    constructor(
        text: String,
        geometry: MultiGeoPoint,
        style: TextStyle = TextStyle.DEFAULT,
        sortIndex: Double = 0.0,
        id: String = nextId("multi-text-marker")
    ) : AbstractOverlay<MultiGeoPoint, TextStyle>(geometry, style, sortIndex, id) {

        // Only the text delegate in this class is given this source; callers observe it through
        // textChanged.
        private val textSource: TriggerableEventSource<String> = createEventSource()

        // Initial value is the constructor argument; later assignments run through the delegate
        // tied to textSource.
        var text: String by event(textSource, text)

        val textChanged: EventSource<String> get() = textSource

        // Recomputed on every read; a text change reaches subscribers as this overlay, not as the
        // new string.
        override val changed: EventSource<AbstractOverlay<*, *>> get() = super.changed.mergeWith(textChanged.map { this })

        /**
         * An [OverlayOptions] constructor.
         */
        constructor(text: String, geometry: MultiGeoPoint, options: OverlayOptions<TextStyle>) :
            this(text, geometry, options.style ?: TextStyle.DEFAULT, options.sortIndex, options.id ?: nextId("multi-text-marker"))
    }
