/*
 * Reads one JSON object field by field from a Moshi JsonReader and hands out each name with its
 * value as a pair through a single-pass iterator. The constructor consumes the opening brace.
 * Iteration consumes the fields and then the closing brace, and skip drops any fields that remain
 * before consuming that brace. At every step, Moshi's JsonEncodingException and EOFException are
 * rewrapped as JsonException.
 */
package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import java.io.EOFException
import java.util.NoSuchElementException

internal class MoshiStreamingObject @Throws(JsonException::class) constructor(reader: JsonReader) : JsonStreamingObject {
    /**
     * Every iterator() call returns this same instance, so the object can be walked only once, and
     * the iterator shares its reader position with skip.
     */
    private val iterator = ObjectIterator(reader)

    override fun iterator(): Iterator<Pair<String, JsonStreamingElement>> = iterator

    init {
        try {
            reader.beginObject()
        } catch (e: JsonEncodingException) {
            throw JsonException("Invalid JSON", e)
        } catch (e: EOFException) {
            throw JsonException("Invalid JSON", e)
        }
    }

    @Throws(JsonException::class)
    override fun skip() {
        iterator.complete()
    }

    private class ObjectIterator(private val reader: JsonReader) : Iterator<Pair<String, JsonStreamingElement>> {

        /**
         * When the reader reports no more fields, this also consumes the closing brace, which
         * leaves the reader just past the object.
         */
        override fun hasNext(): Boolean {
            return try {
                val result = reader.hasNext()
                if (!result) {
                    reader.endObject()
                }
                result
            } catch (e: JsonEncodingException) {
                throw JsonException("Invalid JSON", e)
            } catch (e: EOFException) {
                throw JsonException("Invalid JSON", e)
            }
        }

        override fun next(): Pair<String, JsonStreamingElement> {
            // Checking first means a read past the last field raises NoSuchElementException
            // instead of a reader error.
            if (!hasNext()) {
                throw NoSuchElementException("Object has no more fields")
            }
            return try {
                val name = reader.nextName()
                val elem = reader.nextElement()
                name to elem
            } catch (e: JsonEncodingException) {
                throw JsonException("Invalid JSON", e)
            } catch (e: EOFException) {
                throw JsonException("Invalid JSON", e)
            }
        }

        @Throws(JsonException::class)
        internal fun complete() {
            try {
                // Each remaining field is dropped by skipping its name and then its value, which
                // leaves the reader on the closing brace for endObject.
                while (reader.hasNext()) {
                    reader.skipName()
                    reader.skipValue()
                }
                reader.endObject()
            } catch (e: JsonEncodingException) {
                throw JsonException("Invalid JSON", e)
            } catch (e: EOFException) {
                throw JsonException("Invalid JSON", e)
            }
        }
    }
}
