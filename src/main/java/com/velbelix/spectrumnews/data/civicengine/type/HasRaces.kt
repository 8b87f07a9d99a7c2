/*
 * The schema's HasRaces interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class HasRaces {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasRaces").build()
  }
}
