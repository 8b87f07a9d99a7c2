/*
 * Holds a shared Apollo InterfaceType descriptor for the GraphQL interface named Timestamps.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class Timestamps {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Timestamps").build()
  }
}
