/*
 * The schema's DatabaseIdentifiable interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class DatabaseIdentifiable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("DatabaseIdentifiable").build()
  }
}
