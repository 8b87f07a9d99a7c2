/*
 * Mutable holder of the two extension flags read by the PaletteStepList options constructor; both
 * start true and each setter returns this for chaining.
 */
package com.weather.pangea.visual

class PaletteStepListOptions {
    var minimumExtended = true
    var maximumExtended = true

    fun withMinimumExtended(minimumExtended: Boolean): PaletteStepListOptions {
        apply {
            this.minimumExtended = minimumExtended
        }
        return this
    }

    fun withMaximumExtended(maximumExtended: Boolean): PaletteStepListOptions {
        apply {
            this.maximumExtended = maximumExtended
        }
        return this
    }
}
