/*
 * These are the choices for the attribution corner. Each one has a display label and maps
 * one-to-one onto a Pangea Anchor.
 */
package com.weather.mapsdk.enums

import com.weather.pangea.visual.Anchor

enum class CustomAttributionAnchor(val value: String) {
    TOP_LEFT("Top Left"),
    TOP_RIGHT("Top Right"),
    BOTTOM_LEFT("Bottom Left"),
    BOTTOM_RIGHT("Bottom Right");

    /**
     * Because the `when` is exhaustive, a new constant will not compile until it is mapped here.
     */
    internal fun toPangea(): Anchor {
        return when(this) {
            TOP_LEFT -> Anchor.TOP_LEFT
            TOP_RIGHT -> Anchor.TOP_RIGHT
            BOTTOM_RIGHT -> Anchor.BOTTOM_RIGHT
            BOTTOM_LEFT -> Anchor.BOTTOM_LEFT
        }
    }
}
