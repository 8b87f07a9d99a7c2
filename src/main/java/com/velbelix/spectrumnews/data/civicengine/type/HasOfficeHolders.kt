/*
 * The schema's HasOfficeHolders interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class HasOfficeHolders {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasOfficeHolders").build()
  }
}
