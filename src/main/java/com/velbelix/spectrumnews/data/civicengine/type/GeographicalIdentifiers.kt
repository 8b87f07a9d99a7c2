/*
 * The schema's GeographicalIdentifiers interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class GeographicalIdentifiers {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("GeographicalIdentifiers").build()
  }
}
