package com.weather.pangea.map

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource

/**
 * The touches on a map and the gestures they make.
 */
public interface MapTouch : Disposable {
    /** The fingers now on the map. */
    public val touches: List<Touch>
    public val tap: EventSource<Touch>
    public val press: EventSource<Touch>
    public val longPress: EventSource<Touch>
    public val move: EventSource<Touch>
    public val down: EventSource<Touch>
    public val up: EventSource<Touch>
    public val cancel: EventSource<Touch>
}
