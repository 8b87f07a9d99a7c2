package com.weather.pangea.data

/**
 * Lazily read JSON array wrapper.
 */
public sealed interface JsonStreamingArray : JsonStreamingElement, Iterable<JsonStreamingElement> {
  /**
   * Converts nested arrays and objects recursively and consumes the underlying stream as it goes.
   */
  override fun toPrimitive(): List<Any?> {
    return map(JsonStreamingElement::toPrimitive)
  }
}
