/*
 * Holds five gesture switches, each stored through an event delegate backed by its own event
 * source and starting as true. The enabled and disabled streams are derived from the master
 * switch's source, and the other sources are offered as change streams. change and toOptions copy
 * the switches from and into MapBehaviorsOptions, and dispose completes every source.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event

/**
 * The gestures a user may use on the map. While [isEnabled] is false no gesture works, whatever
 * the single switches say.
 */
public abstract class MapBehaviors : Disposable {
    private val enabledSource = createEventSource<Boolean>()
    private val draggingSource = createEventSource<Boolean>()
    private val zoomingSource = createEventSource<Boolean>()
    private val rotatingSource = createEventSource<Boolean>()
    private val tiltingSource = createEventSource<Boolean>()

    /**
     * Each property reads and writes through event() with its own source and an initial value of
     * true.
     */
    public var isEnabled: Boolean by event(enabledSource, true)
    public var dragging: Boolean by event(draggingSource, true)
    public var zooming: Boolean by event(zoomingSource, true)
    public var rotating: Boolean by event(rotatingSource, true)
    public var tilting: Boolean by event(tiltingSource, true)

    public val enabled: EventSource<Unit> get() = enabledSource.becameTrue()
    public val disabled: EventSource<Unit> get() = enabledSource.becameFalse()
    public val draggingChanged: EventSource<Boolean> get() = draggingSource
    public val zoomingChanged: EventSource<Boolean> get() = zoomingSource
    public val rotatingChanged: EventSource<Boolean> get() = rotatingSource
    public val tiltingChanged: EventSource<Boolean> get() = tiltingSource

    /**
     * Final and privately set, so subclasses cannot override or set it; only dispose sets it to
     * true.
     */
    final override var isDisposed: Boolean = false
        private set

    /** Takes every switch from [options]. */
    public fun change(options: MapBehaviorsOptions) {
        // The four single switches are set first and isEnabled last, so the master switch changes
        // only after they hold their new values.
        dragging = options.dragging
        zooming = options.zooming
        rotating = options.rotating
        tilting = options.tilting
        isEnabled = options.isEnabled
    }

    /**
     * Builds from the current values of all five switches, so passing the result to change leaves
     * each switch as it is.
     */
    public fun toOptions(): MapBehaviorsOptions = MapBehaviorsOptions()
        .withIsEnabled(isEnabled).withDragging(dragging).withZooming(zooming)
        .withRotating(rotating).withTilting(tilting)

    override fun dispose() {
        isDisposed = true
        // Completes all five sources, covering every switch and the streams derived from them.
        enabledSource.complete()
        draggingSource.complete()
        zoomingSource.complete()
        rotatingSource.complete()
        tiltingSource.complete()
    }
}
