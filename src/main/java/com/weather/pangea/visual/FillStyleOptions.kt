/*
 * Mutable fill settings whose with-setters return this instance for chaining. Opacity starts at
 * 0.5 and is set through a precondition delegate that calls requireValidOpacity.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.PropertyDelegates

class FillStyleOptions() {
    var pattern: String? = null
    var color: Int = MAGENTA
    var opacity: Double by PropertyDelegates.precondition(0.5) { requireValidOpacity(it) }

    fun withColor(color: Int) = apply { this.color = color }
    fun withOpacity(opacity: Double) = apply { this.opacity = opacity }
    fun withPattern(pattern: String?) = apply { this.pattern = pattern }
}
