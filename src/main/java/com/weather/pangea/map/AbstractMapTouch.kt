/*
 * Keeps one event source per gesture and hands each out to callers typed only as a read-only
 * EventSource, while subclasses report gestures through the protected trigger functions that fire
 * the matching source. The sources list gathers all seven sources so that dispose can mark the
 * object disposed and complete them in one pass.
 */
package com.weather.pangea.map

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource

/**
 * A [MapTouch] whose subclass reports the gestures through the trigger functions.
 */
public abstract class AbstractMapTouch : MapTouch {
    private val tapSource = createEventSource<Touch>()
    private val pressSource = createEventSource<Touch>()
    private val longPressSource = createEventSource<Touch>()
    private val moveSource = createEventSource<Touch>()
    private val downSource = createEventSource<Touch>()
    private val upSource = createEventSource<Touch>()
    private val cancelSource = createEventSource<Touch>()
    /**
     * Lists each gesture source so dispose can complete them together; a gesture source added
     * above but left out here is never completed.
     */
    private val sources: List<TriggerableEventSource<Touch>> =
        listOf(tapSource, pressSource, longPressSource, moveSource, downSource, upSource, cancelSource)

    /**
     * Each getter returns the same source the matching trigger function fires, typed as
     * EventSource rather than TriggerableEventSource.
     */
    override val tap: EventSource<Touch> get() = tapSource
    override val press: EventSource<Touch> get() = pressSource
    override val longPress: EventSource<Touch> get() = longPressSource
    override val move: EventSource<Touch> get() = moveSource
    override val down: EventSource<Touch> get() = downSource
    override val up: EventSource<Touch> get() = upSource
    override val cancel: EventSource<Touch> get() = cancelSource

    /**
     * Only this class and its subclasses can set this; dispose sets it to true, and nothing here
     * sets it back to false.
     */
    override var isDisposed: Boolean = false
        protected set

    protected fun triggerTap(touch: Touch): Unit = tapSource.trigger(touch)
    protected fun triggerPress(touch: Touch): Unit = pressSource.trigger(touch)
    protected fun triggerLongPress(touch: Touch): Unit = longPressSource.trigger(touch)
    protected fun triggerMove(touch: Touch): Unit = moveSource.trigger(touch)
    protected fun triggerDown(touch: Touch): Unit = downSource.trigger(touch)
    protected fun triggerUp(touch: Touch): Unit = upSource.trigger(touch)
    protected fun triggerCancel(touch: Touch): Unit = cancelSource.trigger(touch)

    override fun dispose() {
        isDisposed = true
        sources.forEach { it.complete() }
    }
}
