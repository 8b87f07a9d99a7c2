/*
 * Holds the schema descriptor of the built-in GraphQL String scalar.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.ScalarType

class GraphQLString {
  companion object {
    val type: ScalarType = ScalarType("String")
  }
}
