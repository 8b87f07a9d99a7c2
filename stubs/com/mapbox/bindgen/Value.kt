// Stand-in for Mapbox's bindgen value types (Mapbox Maps v11), which no registry here serves: a value holds plain Kotlin data.
package com.mapbox.bindgen

/** A style value: a String, Number, Boolean, List or Map, or null. */
open class Value(val contents: Any?) {
    override fun equals(other: Any?) = other is Value && other.contents == contents
    override fun hashCode() = contents.hashCode()
    override fun toString() = contents.toString()
}

/** A result that holds either an [error] or a [value]. */
class Expected<E, V>(val error: E?, val value: V?) {
    val isValue: Boolean get() = error == null
    val isError: Boolean get() = error != null
}

/** The value of a call that returns nothing. */
object None
