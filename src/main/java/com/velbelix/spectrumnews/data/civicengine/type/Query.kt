/*
 * The schema's root Query object type, built once in the companion.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
