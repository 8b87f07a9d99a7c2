/*
 * An Android frame that holds an engine view filling its whole area and passes lifecycle calls,
 * made directly or arriving as observed lifecycle events, on to that engine view and to a map
 * viewport. It records the last lifecycle state so that a viewport or engine view attached late is
 * brought to the same state: the viewport is active once started, inactive when stopped and
 * disposed when destroyed. Every touch event the frame intercepts or handles is also published on
 * touched.
 */
package com.weather.pangea.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource

@Suppress("unused")
public class MapView private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    public val options: MapViewportOptions
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * Builds the options with mapOptionsFromAttributes from the context and attributes; this is
     * the constructor form used when the view is inflated from layout XML.
     */
    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(
        context,
        attrs,
        defStyleAttr,
        mapOptionsFromAttributes(context, attrs, defStyleAttr)
    )

    public constructor(context: Context, options: MapViewportOptions) : this(
        context,
        null,
        0,
        options
    )


    private var viewport: MapViewport? = null
    public var engineView: EngineViewWrapper? = null
        private set
    /**
     * Starts as INITIALIZED, so an engine view attached before onCreate gets no replayed calls.
     */
    private var lifecycleState = Lifecycle.State.INITIALIZED
    /**
     * Kept from onCreate so an engine view attached later can still be created with the same saved
     * state.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Matches the new viewport to the recorded state: it is activated from STARTED upward and
     * deactivated otherwise. If the view is already DESTROYED, the viewport is first deactivated
     * and then disposed.
     */
    public fun onViewportReady(viewport: MapViewport): Unit {
        this.viewport = viewport

        if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            viewport.activate()
        } else {
            viewport.deactivate()
        }

        if (lifecycleState == Lifecycle.State.DESTROYED) {
            viewport.dispose()
        }
    }

    public fun setEngineView(engineView: EngineViewWrapper) {
        this.engineView = engineView
        // Drops any earlier child, including a previous engine view, before the new one is added
        // to fill the frame.
        removeAllViews()
        addView(engineView.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Replay the lifecycle events the new engine view has missed so far
        if (lifecycleState.isAtLeast(Lifecycle.State.CREATED)) {
            engineView.onCreate(savedInstanceState)
        }

        if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
            engineView.onStart()
        }

        if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            engineView.onResume()
        }

        // DESTROYED ranks below CREATED, so none of the checks above pass after destruction; the
        // engine view is then created and destroyed straight away.
        if (lifecycleState == Lifecycle.State.DESTROYED) {
            engineView.onCreate(savedInstanceState)
            engineView.onDestroy()
        }
    }

    public fun onCreate(savedInstanceState: Bundle?) {
        lifecycleState = Lifecycle.State.CREATED
        this.savedInstanceState = savedInstanceState
        engineView?.onCreate(savedInstanceState)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_CREATE does nothing here, so onCreate(Bundle) must be called directly to reach
            // CREATED and to pass the saved state.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_ANY -> {
            }
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
        }
    }

    public fun onStart() {
        lifecycleState = Lifecycle.State.STARTED
        viewport?.activate()
        engineView?.onStart()
    }

    public fun onResume() {
        lifecycleState = Lifecycle.State.RESUMED
        engineView?.onResume()
    }

    public fun onPause() {
        // Pausing returns to STARTED, so the viewport stays active until onStop.
        lifecycleState = Lifecycle.State.STARTED
        engineView?.onPause()
    }

    public fun onStop() {
        lifecycleState = Lifecycle.State.CREATED
        viewport?.deactivate()
        engineView?.onStop()
    }

    /**
     * The state becomes DESTROYED only after teardown; from then on, any viewport or engine view
     * supplied later is torn down at once.
     */
    public fun onDestroy() {
        viewport?.dispose()
        engineView?.onDestroy()
        lifecycleState = Lifecycle.State.DESTROYED
    }

    private val _touched: TriggerableEventSource<MotionEvent> = createEventSource()
    public val touched: EventSource<MotionEvent> get() = _touched

    /**
     * The event is published after the superclass decides on interception. An event that passes
     * through here and then reaches this frame's own onTouchEvent is published by both methods.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(event).also {
            _touched.trigger(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event).also {
            _touched.trigger(event)
        }
    }
}
