/*
 * Bridges Apollo's streaming JSON reader and writer to Gson. readFields collects an object's
 * fields into a map, fromMap binds that map to a class through a Gson JSON tree, and toMap and
 * writeFields run the same path in reverse. The companion helpers are shared, so adapters with
 * their own logic can reuse them.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.gson.Gson

/**
 * Reads and writes the fields of a response object (inside its braces, as obj() hands them over)
 * by binding them to [clazz] by name through Gson.
 */
class GsonResponseAdapter<T : Any>(private val clazz: Class<T>) : Adapter<T> {

  /**
   * Every field is read into a map first and then bound to clazz in a single Gson pass.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
    fromMap(readFields(reader, customScalarAdapters), clazz)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
    writeFields(writer, customScalarAdapters, toMap(value))
  }

  companion object {
    private val gson = Gson()

    /**
     * This calls neither beginObject nor endObject, which obj() supplies, and reading stops when
     * hasNext is false at the closing brace. If a name repeats, the map keeps its last value.
     */
    fun readFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Map<String, Any?> =
      buildMap { while (reader.hasNext()) put(reader.nextName(), AnyAdapter.fromJson(reader, customScalarAdapters)) }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, fields: Map<String, Any?>) {
      fields.forEach { (name, value) ->
        writer.name(name)
        // Null values are written as an explicit JSON null rather than skipped.
        if (value == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, value)
      }
    }

    /**
     * Gson binds by field name, so map keys must match clazz's fields. Keys that don't match are
     * ignored, and a missing key leaves its field null.
     */
    fun <T> fromMap(fields: Map<String, Any?>, clazz: Class<T>): T = gson.fromJson(gson.toJsonTree(fields), clazz)

    @Suppress("UNCHECKED_CAST")
    fun toMap(value: Any): Map<String, Any?> = gson.fromJson(gson.toJsonTree(value), Map::class.java) as Map<String, Any?>
  }
}
