/*
 * Holds the schema descriptor of the GraphQL root Mutation object type.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
