/*
 * Models a length as meters in a double, with kilometer and mile views computed on each read and
 * helpers that build a Distance from other units.
 */
package com.weather.pangea.geography

private const val METERS_PER_KILOMETER = 1000.0
private const val METERS_PER_MILE = 1609.344

/**
 * A length on the surface of the Earth.
 */
data class Distance(val meters: Double) : Comparable<Distance> {
    val kilometers: Double get() = meters / METERS_PER_KILOMETER

    val miles: Double get() = meters / METERS_PER_MILE

    operator fun div(divisor: Double): Distance = Distance(meters / divisor)

    operator fun minus(other: Distance): Distance = Distance(meters - other.meters)

    override fun compareTo(other: Distance): Int = meters.compareTo(other.meters)
}

fun Number.toMeters(): Distance = Distance(toDouble())

/**
 * Example: 5.toMiles() stores 5 * 1609.344 = 8046.72 meters, whose kilometers read back as
 * 8.04672.
 */
fun Number.toMiles(): Distance = Distance(toDouble() * METERS_PER_MILE)

fun fromKilometers(kilometers: Double): Distance = Distance(kilometers * METERS_PER_KILOMETER)
