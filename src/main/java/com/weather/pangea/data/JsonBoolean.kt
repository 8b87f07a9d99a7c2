/*
 * Wraps a streamed JSON boolean, and toPrimitive returns it as a plain Kotlin Boolean.
 */
package com.weather.pangea.data

@JvmInline
internal value class JsonBoolean(private val value: Boolean) : JsonStreamingElement {

    override fun toPrimitive() = value
}
