@file:JvmName("UtilsJvmKt")

package com.weather.pangea.core

import java.util.UUID

fun createUuid() = UUID.randomUUID().toString()

/**
 * Rounds to float precision first: 1.0 gives 1 - 2^-24.
 */
fun Double.nextFloatDown(): Double = Math.nextAfter(this.toFloat(), Double.NEGATIVE_INFINITY).toDouble()

/**
 * 1.0 gives 1 + 2^-23.
 */
fun Double.nextFloatUp(): Double = Math.nextUp(this.toFloat()).toDouble()

fun Any.identityHash(): Int = System.identityHashCode(this)
