/*
 * Wraps a list of Position values in a single positions field.
 */
package com.velbelix.spectrumnews.data

data class Positions(
    val positions: List<Position>
)
