/*
 * Holds the schema descriptor of the GraphQL root Query object type.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
