/*
 * Presents a JSON array as a one-pass iterator over a shared Moshi reader. Construction consumes
 * the opening bracket, and each call to next reads one element. The array is closed either when
 * hasNext finds no more elements or when skip drains the rest.
 */
package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader

import java.io.EOFException
import java.util.NoSuchElementException

internal class MoshiStreamingArray(reader: JsonReader) : JsonStreamingArray {
  init {
    try {
      reader.beginArray()
    } catch (e: JsonEncodingException) {
      throw JsonException("Invalid JSON", e)
    } catch (e: EOFException) {
      throw JsonException("Invalid JSON", e)
    }
  }

  private val iterator = ArrayIterator(reader)

  /**
   * The same iterator is returned every time, so the array can be traversed only once; a second
   * loop resumes where the first one stopped.
   */
  override fun iterator(): Iterator<JsonStreamingElement> = iterator

  override fun skip() = iterator.complete()

  private class ArrayIterator(private val reader: JsonReader) : Iterator<JsonStreamingElement> {
    override fun hasNext(): Boolean {
      try {
        return reader.hasNext()
          // close the array as soon as it is exhausted so the reader can move on to the next value
          .also { hasNext -> if (!hasNext) reader.endArray() }
      } catch (e: JsonEncodingException) {
        throw JsonException("Invalid JSON", e)
      } catch (e: EOFException) {
        throw JsonException("Invalid JSON", e)
      }
    }

    override fun next(): JsonStreamingElement {
      // Checking first also triggers endArray once the array is exhausted.
      if (!hasNext()) throw NoSuchElementException("Array has no more elements")
      try {
        return reader.nextElement()
      } catch (e: JsonEncodingException) {
        throw JsonException("Invalid JSON", e)
      } catch (e: EOFException) {
        throw JsonException("Invalid JSON", e)
      }
    }

    internal fun complete() {
      try {
        // Skipped values include nested arrays and objects, whose contents are discarded whole.
        while (reader.hasNext()) reader.skipValue()
        reader.endArray()
      } catch (e: JsonEncodingException) {
        throw JsonException("Invalid JSON", e)
      } catch (e: EOFException) {
        throw JsonException("Invalid JSON", e)
      }
    }
  }
}
