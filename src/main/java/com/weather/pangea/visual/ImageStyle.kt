/*
 * Immutable image style whose defaults match ImageStyleOptions. The secondary constructor copies
 * an options builder field by field into the primary constructor.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.Point

data class ImageStyle(
    val source: String = TRANSPARENT_SOURCE,
    val anchor: Anchor = Anchor.CENTER,
    val offset: Point = DEFAULT_OFFSET,
    val opacity: Double = 1.0,
    val rotation: Double = 0.0,
    val scale: Double = 1.0
) : Style {
    /**
     * Runs for both constructors and for data-class copy, so no instance can exist with an opacity
     * or scale that fails these checks.
     */
    init {
        requireValidOpacity(opacity)
        requireScale(scale)
    }

    constructor(options: ImageStyleOptions) : this(
        options.source,
        options.anchor,
        options.offset,
        options.opacity,
        options.rotation,
        options.scale
    )

    companion object {
        const val TRANSPARENT_SOURCE = "__empty"

        @JvmField
        val DEFAULT = ImageStyle()
    }
}
