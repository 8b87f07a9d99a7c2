/*
 * Declares the OfficeHolder schema object for Apollo: a marker interface for fragment data and a
 * type descriptor listing its three implemented interfaces.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 *
 * Auto generated constants from GraphQL schema.
 */
class OfficeHolder {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "OfficeHolder"
    ).interfaces(listOf(DatabaseIdentifiable.type, Node.type, Timestamps.type)).build()
  }
}
