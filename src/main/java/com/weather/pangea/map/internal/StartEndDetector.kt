package com.weather.pangea.map.internal

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.time.TimeSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Detects when the camera starts moving and when the camera stops moving, based on information
 * from [eventTriggered].
 *
 * This uses a guess as to when a movement *ends* as a delay between movement events. The guess
 * could be wrong in which case there could be a sequence [changeStarted, changeEnded,
 * changeStarted, changeEnded].
 *
 * @param idleDelay The time that needs to pass after the last event to be considered idle.
 */
@InternalPangeaApi
public class StartEndDetector(private val idleDelay: TimeSpan): Disposable {
    /**
     * Dispose cancels this scope, which also stops any pending idle timer, so no end event fires
     * after disposal.
     */
    private val scope = MainScope()
    private var isChanging = false

    /**
     * The job that represents when the camera is moving. When this job is completed the user has
     * stopped interacting with the map.
     */
    private var idleWait: Job? = null
    private val changeStartedSource = createEventSource<Unit>()

    /**
     * The event that gets triggered when the user starts changing the camera.
     *
     * This event is triggered when the first event is triggered via [eventTriggered].
     *
     * To connect, use `changeStartedEvent.connect(listener = listener)`.
     */
    public val changeStartedEvent: EventSource<Unit> = changeStartedSource
    private val changeEndedSource = createEventSource<Unit>()

    /**
     * The event that gets triggered when the user has stopped changing the camera.
     *
     * This event is triggered after [idleDelay] has passed since the last event triggered via
     * [eventTriggered].
     *
     * To connect, use `changeEndedEvent.connect(listener = listener)`.
     */
    public val changeEndedEvent: EventSource<Unit> = changeEndedSource

    /**
     * Disposed exactly when the scope has been cancelled, which only dispose() does here.
     */
    override val isDisposed: Boolean
        get() = !scope.isActive

    /**
     * Triggers [changeStartedEvent] if the [idleDelay] time has passed since the last time this
     * method was called; and resets the [changeEndedEvent] timer. If the [changeEndedEvent] timer
     * runs out, it will trigger the [changeEndedEvent].
     */
    public fun eventTriggered() {
        // The state before this call decides whether a new movement begins; only the first event
        // of a burst fires the start event.
        val oldIsChanging = isChanging
        isChanging = true
        // Restarting the timer on every event means only the latest event's delay can end the
        // movement.
        idleWait?.cancel()
        idleWait = scope.launch {
            // Fractional milliseconds of idleDelay are dropped.
            delay(idleDelay.inWholeMilliseconds)
            isChanging = false
            changeEndedSource.trigger(Unit)
        }
        // The start event is triggered before the timer's delay can finish, so listeners see start
        // before end.
        if (!oldIsChanging) {
            changeStartedSource.trigger(Unit)
        }
    }

    override fun dispose() {
        scope.cancel()
        changeEndedSource.complete()
        changeStartedSource.complete()
    }
}
