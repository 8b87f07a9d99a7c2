/*
 * Registers the Url GraphQL object type implementing DatabaseIdentifiable, plus a marker interface
 * for its fragment data.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Url {
  companion object {
    val type: ObjectType = ObjectType.Builder("Url").interfaces(listOf(DatabaseIdentifiable.type)).build()
  }

  interface Data : Fragment.Data
}
