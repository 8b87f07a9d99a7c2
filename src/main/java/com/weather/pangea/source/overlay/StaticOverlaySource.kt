/*
 * Holds an in-memory set of overlays that callers edit directly, and reports each edit through the
 * added, removed and changed events. The init block calls markReady, so no loading step comes
 * before the contents are used. Every mutator first works out which overlays actually differ from
 * the current set, then updates the backing HashSet. It then fires added or removed with only
 * those overlays, followed by changed. Calls that alter nothing fire no event.
 */
package com.weather.pangea.source.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.overlay.Overlay

public class StaticOverlaySource(
    id: String = nextId("static-overlay-source"),
    overlays: List<Overlay>,
) : OverlaySource(id) {

    public constructor() : this(nextId("static-overlay-source"), emptyList())

    public constructor(id: String) : this(id, emptyList())

    public constructor(options: StaticOverlaySourceOptions) : this(
        id = options.id ?: nextId("static-overlay-source"),
        overlays = options.overlays,
    )

    /**
     * Copying into a HashSet merges duplicate overlays passed to the constructor and keeps later
     * edits to the caller's list from reaching this set.
     */
    private val _overlays: MutableSet<Overlay> = HashSet(overlays)

    /**
     * Returns the backing set itself, typed read-only, so readers see later edits live.
     */
    override val overlays: Set<Overlay>
        get() = _overlays

    private val addedSource = createEventSource<Set<Overlay>>()
    override val added: EventSource<Set<Overlay>>
        get() = addedSource

    private val removedSource = createEventSource<Set<Overlay>>()
    override val removed: EventSource<Set<Overlay>>
        get() = removedSource

    init {
        markReady()
    }

    public fun add(overlay: Overlay) {
        if (_overlays.add(overlay)) {
            addedSource.trigger(setOf(overlay))
            changedSource.trigger(Unit)
        }
    }

    public operator fun plusAssign(overlay: Overlay) {
        add(overlay)
    }

    public fun add(overlays: List<Overlay>) {
        // List minus set keeps repeats: for [a, a, b] with b already present, toAdd is [a, a], and
        // toSet below reports added as {a}.
        val toAdd = overlays - _overlays
        if (toAdd.isNotEmpty()) {
            _overlays.addAll(toAdd)
            addedSource.trigger(toAdd.toSet())
            changedSource.trigger(Unit)
        }
    }

    public fun add(overlays: Set<Overlay>) {
        val toAdd = overlays - _overlays
        if (toAdd.isNotEmpty()) {
            _overlays.addAll(toAdd)
            addedSource.trigger(toAdd.toSet())
            changedSource.trigger(Unit)
        }
    }

    public operator fun plusAssign(overlays: List<Overlay>) {
        add(overlays)
    }

    public operator fun plusAssign(overlays: Set<Overlay>) {
        add(overlays)
    }

    public fun remove(overlay: Overlay) {
        if (_overlays.remove(overlay)) {
            removedSource.trigger(setOf(overlay))
            changedSource.trigger(Unit)
        }
    }

    public operator fun minusAssign(overlay: Overlay) {
        remove(overlay)
    }

    public fun remove(overlays: List<Overlay>) {
        // Filtering into a HashSet drops repeats and overlays not held: for [a, a, c] with only a
        // present, toRemove is {a}.
        val toRemove = overlays.filterTo(HashSet()) { _overlays.contains(it) }
        if (toRemove.isNotEmpty()) {
            _overlays.removeAll(toRemove)
            removedSource.trigger(toRemove.toSet())
            changedSource.trigger(Unit)
        }
    }

    public fun remove(overlays: Set<Overlay>) {
        val toRemove = overlays.filterTo(HashSet()) { _overlays.contains(it) }
        if (toRemove.isNotEmpty()) {
            _overlays.removeAll(toRemove)
            removedSource.trigger(toRemove.toSet())
            changedSource.trigger(Unit)
        }
    }

    public operator fun minusAssign(overlays: List<Overlay>) {
        remove(overlays)
    }

    public operator fun minusAssign(overlays: Set<Overlay>) {
        remove(overlays)
    }

    /**
     * Replaces the whole contents: from {a, b} to {b, c} fires removed {a}, then added {c}, then
     * changed once. An equal set refills the backing set but fires nothing.
     */
    public fun change(overlays: Set<Overlay>) {
        val toRemove = _overlays - overlays
        val toAdd = overlays - _overlays

        _overlays.clear()
        _overlays.addAll(overlays)

        if (toRemove.isNotEmpty()) {
            removedSource.trigger(toRemove)
        }

        if (toAdd.isNotEmpty()) {
            addedSource.trigger(toAdd)
        }

        if (toRemove.isEmpty() && toAdd.isEmpty()) {
            return
        }

        changedSource.trigger(Unit)
    }

    public fun clear() {
        // The copy is taken before clearing so that removed carries the overlays that were present
        // rather than the emptied backing set.
        val previousOverlays = _overlays.toHashSet()

        if (previousOverlays.isNotEmpty()) {
            _overlays.clear()

            removedSource.trigger(previousOverlays)
            changedSource.trigger(Unit)
        }
    }

    /**
     * Completes this class's own added and removed streams before the base class is disposed.
     */
    override fun dispose() {
        addedSource.complete()
        removedSource.complete()
        super.dispose()
    }
}
