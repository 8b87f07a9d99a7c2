/*
 * Wraps a JSON string value; toPrimitive returns the raw text.
 */
package com.weather.pangea.data

@JvmInline
public value class JsonString(val value: String) : JsonStreamingElement {
  override fun toPrimitive(): String = value
}
