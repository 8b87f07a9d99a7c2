/*
 * Reads JSON values lazily from a Moshi JsonReader. Scalars are consumed at once, while objects
 * and arrays become wrappers that keep reading the same reader as they are iterated. Number text
 * is narrowed to Int, Long or Double, and numbers that cannot be parsed raise JsonException.
 */
package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.weather.pangea.core.InputStream
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.stream

import java.io.EOFException

import okio.Buffer
import okio.buffer
import okio.source

internal fun JsonReader.nextElement(): JsonStreamingElement {
  return when (peek()) {
    JsonReader.Token.NULL -> {
      nextNull<Unit>()
      JsonNull
    }
    JsonReader.Token.STRING -> JsonString(nextString())
    JsonReader.Token.BOOLEAN -> JsonBoolean(nextBoolean())
    JsonReader.Token.NUMBER -> JsonNumber(toNumber(nextString()))
    // The nested wrapper reads from this same reader, so it must be iterated or skipped before the
    // next value is read.
    JsonReader.Token.BEGIN_OBJECT -> MoshiStreamingObject(this)
    JsonReader.Token.BEGIN_ARRAY -> MoshiStreamingArray(this)
    else -> throw JsonException("Unexpected token when reading value, ${peek()}")
  }
}

private fun toNumber(value: String): Number {
  return toNumberOrNull(value) ?: throw JsonException("Unable to parse $value to a number")
}

private fun toNumberOrNull(value: String): Number? {
  if ('.' !in value) {
    // Text without a dot such as "1e5" fails toLong and falls back to Double 100000.0, while
    // "3000000000" stays a Long.
    val intOrLong = value.toLongOrNull() ?: return value.toDoubleOrNull()

    // For example, "42" fits and becomes Int 42.
    return if (intOrLong <= Int.MAX_VALUE && intOrLong >= Int.MIN_VALUE) {
      intOrLong.toInt()
    } else {
      intOrLong
    }
  } else {
    return value.toDoubleOrNull()
  }
}

/**
 * Rewraps Moshi syntax errors and premature end of input as JsonException.
 */
private inline fun translateException(operation: () -> Unit) {
  try {
    operation()
  } catch (e: JsonEncodingException) {
    throw JsonException("Invalid JSON", e)
  } catch (e: EOFException) {
    throw JsonException("Invalid JSON", e)
  }
}

/**
 * INTERNAL. Stream-parses a JSON string into [JsonStreamingObject].
 */
public fun streamingParseJsonObject(json: String): JsonStreamingObject =
  MoshiStreamingObject(JsonReader.of(Buffer().writeUtf8(json)))

/**
 * INTERNAL. Stream-parses a JSON input stream into [JsonStreamingObject].
 */
@InternalPangeaApi
public fun streamingParseJsonObject(json: InputStream): JsonStreamingObject =
  MoshiStreamingObject(JsonReader.of(json.stream.source().buffer()))
