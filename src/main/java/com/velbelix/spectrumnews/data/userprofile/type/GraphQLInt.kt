/*
 * Holds the schema descriptor of the built-in GraphQL Int scalar.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.ScalarType

class GraphQLInt {
  companion object {
    val type: ScalarType = ScalarType("Int")
  }
}
