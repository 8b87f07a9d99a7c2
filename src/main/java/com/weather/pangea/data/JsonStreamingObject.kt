/*
 * Converts a lazily read JSON object into a key-to-primitive map.
 */
package com.weather.pangea.data

/**
 * Lazily read JSON object wrapper.
 */
public sealed interface JsonStreamingObject : JsonStreamingElement,
  Iterable<Pair<String, JsonStreamingElement>> {
  override fun toPrimitive(): Map<String, Any?> {
    // Duplicate keys keep their last value.
    return associate { (k, v) -> k to v.toPrimitive() }
  }
}
