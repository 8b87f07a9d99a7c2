package com.weather.pangea.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps this value into [min, max): with 0 and 360, 370 gives 10 and -90 gives 270.
 */
fun Double.wrap(min: Double, max: Double): Double {
    val range = max - min
    return ((this - min) % range + range) % range + min
}

fun Double.convertToRadians(): Double = Math.toRadians(this)

fun Double.convertToDegrees(): Double = Math.toDegrees(this)

/**
 * Linear interpolation: [percent] 0 gives [from] and 1 gives [to].
 */
fun lerp(from: Double, to: Double, percent: Double): Double = from + (to - from) * percent

fun lerp(from: Int, to: Int, percent: Double): Int = lerp(from.toDouble(), to.toDouble(), percent).toInt()

fun lerp(from: Long, to: Long, percent: Double): Long = lerp(from.toDouble(), to.toDouble(), percent).toLong()

private val idCounter = AtomicLong()

/**
 * A new id, unique within this process, such as "layer-12".
 */
fun nextId(prefix: String = "pangea"): String = "$prefix-${idCounter.incrementAndGet()}"
