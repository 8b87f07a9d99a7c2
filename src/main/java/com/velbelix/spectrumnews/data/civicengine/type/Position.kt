/*
 * Declares the GraphQL object type Position for Apollo, listing the six schema interfaces it
 * implements; Data marks fragment data on it.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Position {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Position")
    .interfaces(listOf(DatabaseIdentifiable.type, GeographicalIdentifiers.type, HasOfficeHolders.type, Node.type, Slug.type, Timestamps.type)).build()
  }
}
