package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.map.MapTouch
import com.weather.pangea.map.Touch

/**
 * The touch of a map that nobody can touch, such as a snapshot: no finger is ever on it and its
 * events never fire.
 */
internal class NoOpMapTouch : MapTouch {
    override val touches: List<Touch> = emptyList()
    override val tap: EventSource<Touch> = createEventSource()
    override val press: EventSource<Touch> = createEventSource()
    override val longPress: EventSource<Touch> = createEventSource()
    override val move: EventSource<Touch> = createEventSource()
    override val down: EventSource<Touch> = createEventSource()
    override val up: EventSource<Touch> = createEventSource()
    override val cancel: EventSource<Touch> = createEventSource()

    override var isDisposed: Boolean = false
        private set

    override fun dispose() {
        isDisposed = true
    }
}
