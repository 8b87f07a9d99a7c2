/*
 * Groups optional animator and location settings for automation; both start null, and each
 * with-method assigns one and returns the same instance so calls chain.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public class AutomationOptions {
    public var animator: AutomationAnimatorOptions? = null
    public var location: AutomationLocationOptions? = null

    public fun withAnimator(animator: AutomationAnimatorOptions?): AutomationOptions {
        this.animator = animator
        return this
    }

    public fun withLocation(location: AutomationLocationOptions?): AutomationOptions {
        this.location = location
        return this
    }
}
