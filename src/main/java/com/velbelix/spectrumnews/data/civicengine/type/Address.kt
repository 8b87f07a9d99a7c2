/*
 * Describes the GraphQL object type Address for Apollo's type metadata.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Address {
  companion object {
    /**
     * Lists the three GraphQL interfaces this object type implements.
     */
    val type: ObjectType = ObjectType.Builder("Address").interfaces(listOf(DatabaseIdentifiable.type,
        Node.type, Timestamps.type)).build()
  }

  interface Data : Fragment.Data
}
