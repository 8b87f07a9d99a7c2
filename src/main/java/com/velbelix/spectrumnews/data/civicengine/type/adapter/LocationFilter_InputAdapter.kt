/*
 * Writes a LocationFilter into a GraphQL request as two JSON numbers, latitude and longitude.
 * Decoding one from a response throws IllegalStateException.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter

object LocationFilter_InputAdapter : Adapter<LocationFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationFilter {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes fields only, with no braces, so the caller must have opened the JSON object already.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationFilter) {
    // Latitude is written before longitude, each as a plain number through DoubleAdapter; a filter
    // of 40.7, -74.0 yields "latitude": 40.7, "longitude": -74.0.
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
