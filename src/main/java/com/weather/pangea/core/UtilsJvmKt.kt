@file:JvmName("UtilsJvmKt")

package com.weather.pangea.core

import java.util.Locale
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

/**
 * The locale of [language] as spoken in [country]; either may be empty.
 */
fun localeFor(country: String, language: String): Locale = Locale(language, country)

/**
 * The locale's language, such as "en", or an empty string when it has none.
 */
val Locale.languageCode: String
    get() = language
