package com.weather.pangea.mapbox

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.Enableable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.SimpleEnableable
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.visual.Anchor

/**
 * An on-screen view element anchored at a point on the map.
 */
abstract class MapboxOrnament(
    isEnabled: Boolean,
    anchor: Anchor,
    offset: Point,
    private val enableable: SimpleEnableable = SimpleEnableable(isEnabled)
) : Disposable, Enableable by enableable {

    /**
     * Each source must be declared before the delegated property that uses it, since properties
     * initialize in declaration order.
     */
    private val anchorSource: TriggerableEventSource<Anchor> = createEventSource()

    /**
     * Emitted whenever [anchor] changes.
     */
    val anchorChanged: EventSource<Anchor> = anchorSource

    /**
     * The point on the map to anchor the specified point.
     *
     * @throws IllegalArgumentException If the value is not a supported ornament anchor.
     */
    var anchor: Anchor by event(anchorSource, anchor) { require(it in MapboxViewport.SUPPORTED_ORNAMENT_ANCHORS) }

    private val offsetSource: TriggerableEventSource<Point> = createEventSource()

    /**
     * Emitted whenever [offset] changes.
     */
    val offsetChanged: EventSource<Point> = offsetSource

    /**
     * The (x, y) offset from the anchor.
     */
    var offset: Point by event(offsetSource, offset)

    /**
     * Show the view.
     */
    internal abstract fun show()

    /**
     * Hide the view.
     */
    internal abstract fun hide()

    /**
     * Move the view.
     */
    internal abstract fun move(anchor: Anchor, offset: Point)

    /**
     * Listeners run only when events fire, after construction. Show, hide and move must not be
     * called during base initialization, because subclass fields such as plugin are not yet
     * assigned. Each move passes the other current value, so both reach the view.
     */
    private val disposables: Disposable = DisposableGroup(
        buildList {
            add(enabled.subscribe { show() })
            add(disabled.subscribe { hide() })
            add(anchorChanged.subscribe { move(it, offset) })
            add(offsetChanged.subscribe { move(anchor, it) })
        }
    )

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    /**
     * isDisposed reflects only the subscription group; the sources are completed after it.
     */
    override fun dispose() {
        disposables.dispose()
        enableable.complete()
        anchorSource.complete()
        offsetSource.complete()
    }
}
