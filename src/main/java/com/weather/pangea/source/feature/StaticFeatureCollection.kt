/*
 * Holds the current features as a list and reports each replacement by set difference. fetch
 * filters that list by bounds on every call, with nothing cached between calls.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.NoDataProgress

/**
 * Features held in memory: a change reports the features added and removed, and a fetch answers at
 * once with those that meet its bounds.
 */
class StaticFeatureCollection {
    private val addedSource = createEventSource<Set<Feature>>()
    private val removedSource = createEventSource<Set<Feature>>()
    private val changedSource = createEventSource<Unit>()

    val added: EventSource<Set<Feature>> get() = addedSource
    val removed: EventSource<Set<Feature>> get() = removedSource
    val changed: EventSource<Unit> get() = changedSource

    /**
     * Only change replaces it, in the iteration order of the set it was given.
     */
    var features: List<Feature> = emptyList()
        private set

    val featureCount: Int get() = features.size

    fun change(features: Set<Feature>) {
        val previous = this.features.toSet()
        // Equal sets fire nothing, so a repeated poll of the same data stays quiet.
        if (previous == features) return
        // removed fires before added, and changed after both. Example: going from {a, b} to {b,
        // c}, removed gets {a} and added gets {c}.
        this.features = features.toList()
        (previous - features).takeIf { it.isNotEmpty() }?.let { removedSource.trigger(it) }
        (features - previous).takeIf { it.isNotEmpty() }?.let { addedSource.trigger(it) }
        changedSource.trigger(Unit)
    }

    /**
     * zoomLevel is not used, and a null token becomes Unit.
     */
    fun fetch(bounds: GeoBounds, zoomLevel: Int, token: Any?): FetchProgress<Set<Feature>> =
        NoDataProgress(token ?: Unit, features.filter { it.bounds.intersects(bounds, normalize = true) }.toSet(), null)

    fun complete() {
        addedSource.complete()
        removedSource.complete()
        changedSource.complete()
    }
}
