/*
 * Turns a stream of Android motion events into map touch events. Each event is converted into one
 * touch per pointer, with its screen point and the geographic point the viewport maps it to. The
 * code then replaces the published touch list, fires move, down, up or cancel events, and finally
 * passes the event to a gesture detector that fires tap, press and long press. The subscription
 * starts at construction and is released by dispose.
 */
package com.weather.pangea.map

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point

/**
 * A [MapTouch] implementation that reacts to Android [MotionEvent]s.
 *
 * @param motionEvents The event source carrying all motion event objects.
 * @param viewport The viewport associated with these touch events.
 */
class MotionEventMapTouch(
    private val motionEvents: EventSource<MotionEvent>,
    private val viewport: MapViewport,
    context: Context,
    gestureDetectorFactory: (context: Context, onGestureListener: GestureDetector.OnGestureListener) -> GestureDetector = { ctx, listener ->
        GestureDetector(
            ctx,
            listener
        )
    }
) : AbstractMapTouch() {

    /**
     * See [MapTouch.touches].
     */
    override var touches: List<Touch> = emptyList()
        // Replaced by a new list after every motion event, so readers never see a list that is
        // half updated.
        private set

    private val _motionEventDisposable = DisposableReference()
    private var motionEventDisposable: Disposable by _motionEventDisposable

    // The factory lets the caller supply the detector; the listener builds each touch from the
    // pointer at the event's action index.
    private val gestureDetector =
        gestureDetectorFactory.invoke(
            context,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    triggerTap(e.createTouch(e.actionIndex))
                    return true
                }

                override fun onShowPress(e: MotionEvent) {
                    triggerPress(e.createTouch(e.actionIndex))
                }

                override fun onLongPress(e: MotionEvent) {
                    triggerLongPress(e.createTouch(e.actionIndex))
                }
            }
        )

    init {
        registerForEvents()
    }

    override fun dispose() {
        unregisterForEvents()
        _motionEventDisposable.dispose()
        super.dispose()
    }

    private fun registerForEvents() {

        // Kept in a disposable reference so that dispose can cancel the subscription.
        motionEventDisposable = motionEvents.subscribe { motionEvent ->
            val activeTouches = (0 until motionEvent.pointerCount).map {
                motionEvent.createTouch(it)
            }.toMutableList()

            // The action index names the pointer that went down or up; for a move it is 0, so the
            // first pointer is picked, but the move path does not use it.
            val touch = activeTouches.first { it.touchId == motionEvent.getPointerId(motionEvent.actionIndex) }

            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    // The lifted pointer is dropped before the list is published, so up handlers
                    // see the remaining pointers only.
                    activeTouches.remove(touch)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancel ends the whole gesture, so no pointer remains down.
                    activeTouches.clear()
                }
                else -> {
                    // no op
                }
            }

            val movedTouches = mutableListOf<Touch>()

            // A pointer with no stored touch of the same id is unequal to null, so it counts as
            // moved too.
            if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                activeTouches.forEach { newTouch ->
                    if (newTouch != this.touches.find { it.touchId == newTouch.touchId }) {
                        movedTouches.add(newTouch)
                    }
                }
            }

            // Published before any trigger, so every handler reads the updated list.
            this.touches = activeTouches.toList()

            movedTouches.forEach {
                triggerMove(it)
            }

            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN -> {
                    triggerDown(touch)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    triggerUp(touch)
                }
                MotionEvent.ACTION_CANCEL -> {
                    triggerCancel(touch)
                }
                else -> {
                    // no op
                }
            }

            gestureDetector.onTouchEvent(motionEvent)
        }
    }

    // Clears the touches so none linger after the subscription ends.
    private fun unregisterForEvents() {
        motionEventDisposable.dispose()
        touches = emptyList()
    }

    // For actionIndex 1 this reads the second pointer's x and y and pairs its pointer id with both
    // points.
    private fun MotionEvent.createTouch(actionIndex: Int): Touch {
        val point = Point(getX(actionIndex).toDouble(), getY(actionIndex).toDouble())
        val geoPoint = viewport.convertToGeo(point)
        return Touch(getPointerId(actionIndex), geoPoint, point)
    }
}
