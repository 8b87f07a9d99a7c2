/*
 * Holds a shared Apollo InterfaceType descriptor for the GraphQL interface named Slug.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class Slug {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Slug").build()
  }
}
