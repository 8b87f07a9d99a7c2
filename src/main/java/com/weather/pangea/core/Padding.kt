/*
 * Holds four edge insets defaulting to zero; NONE is all-zero.
 */
package com.weather.pangea.core

data class Padding(
    val top: Double = 0.0,
    val right: Double = 0.0,
    val bottom: Double = 0.0,
    val left: Double = 0.0
) {
    companion object {
        val NONE = Padding()
    }
}
