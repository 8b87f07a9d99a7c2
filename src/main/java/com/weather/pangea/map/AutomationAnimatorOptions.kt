/*
 * Optional animator settings for automation, each null until its with-method sets it; every
 * with-method returns the same instance for chaining, and only withAutoPlay takes a non-null
 * value.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

import kotlin.time.Instant

@ExperimentalPangeaApi
public class AutomationAnimatorOptions {
    public var autoPlay: Boolean? = null
    public var frame: Int? = null
    public var startTime: Instant? = null

    public fun withAutoPlay(autoPlay: Boolean): AutomationAnimatorOptions {
        this.autoPlay = autoPlay
        return this
    }

    public fun withFrame(frame: Int?): AutomationAnimatorOptions {
        this.frame = frame
        return this
    }

    public fun withStartTime(time: Instant?): AutomationAnimatorOptions {
        this.startTime = time
        return this
    }
}
