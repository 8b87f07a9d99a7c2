/*
 * Wraps a parsed JSON number; toPrimitive returns it unchanged.
 */
package com.weather.pangea.data

@JvmInline
public value class JsonNumber(private val value: Number) : JsonStreamingElement {
  override fun toPrimitive(): Number = value
}
