package com.weather.pangea.data

/**
 * Values are read in stream order: a composite must be fully iterated or skipped before the reader
 * can reach the next sibling value.
 */
public sealed interface JsonStreamingElement {
  /**
   * For composite types [JsonStreamingArray] and [JsonStreamingObject],
   * immediately consumes all remaining unread elements so that the next JSON stream
   * value can be read.
   *
   * For terminal types [JsonString], [JsonNumber], and [JsonBoolean], this is a no-operation.
   */
  public fun skip() {}

  /**
   * Converts to a simple type.
   *
   * [JsonStreamingArray] converts to [List], [JsonStreamingObject] converts to [Map],
   * [JsonString] converts to [String], [JsonNumber] converts to [Number],
   * [JsonBoolean] converts to [Boolean].
   */
  public fun toPrimitive(): Any?
}
