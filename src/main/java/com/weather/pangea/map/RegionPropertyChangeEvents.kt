/*
 * Keeps a flag for whether one extracted property of the map region is changing: a move that
 * alters the extracted value sets it, and a move-end clears it. Edges of that flag feed started
 * and ended.
 */
package com.weather.pangea.map

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.startWith

internal class RegionPropertyChangeEvents<TypeT>(
    initialRegion: MapRegion,
    moved: EventSource<MapRegion>,
    moveEnded: EventSource<*>,
    propertyExtractor: (MapRegion) -> TypeT
) {
    private val propertyChangingSource: TriggerableEventSource<Boolean> = createEventSource()

    internal var isChanging: Boolean by event(propertyChangingSource, false)
        private set

    /**
     * Seeding with the initial region makes the first move compare against it, and drop(1) stops
     * that seed being reported as a change.
     */
    internal val changed: EventSource<MapRegion> = moved
        .startWith(initialRegion)
        .uniqueUntilChangedBy(propertyExtractor)
        .drop(1)
        .refCount()

    internal val started = propertyChangingSource.becameTrue()
    internal val ended = propertyChangingSource.becameFalse()

    init {
        changed.subscribe { isChanging = true }
        moveEnded.subscribe { isChanging = false }
    }

    internal fun complete() {
        propertyChangingSource.complete()
    }
}
