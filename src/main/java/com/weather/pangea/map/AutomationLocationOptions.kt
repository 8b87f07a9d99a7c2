/*
 * Pairs a position, defaulting to a new ViewOptions instance, with an optional animation that
 * withAnimation sets before returning the instance.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public class AutomationLocationOptions(
    public val position: PositionOptions = ViewOptions()
) {
    public var animation: AnimationOptions? = null

    public fun withAnimation(animation: AnimationOptions?): AutomationLocationOptions {
        this.animation = animation
        return this
    }
}
