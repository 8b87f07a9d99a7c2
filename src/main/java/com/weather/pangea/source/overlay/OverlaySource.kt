package com.weather.pangea.source.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.source.Source

/**
 * A source of overlays such as markers and shapes, reporting those added and removed.
 */
abstract class OverlaySource(id: String) : Source(id) {
    abstract val overlays: Set<Overlay>

    abstract val added: EventSource<Set<Overlay>>

    abstract val removed: EventSource<Set<Overlay>>
}
