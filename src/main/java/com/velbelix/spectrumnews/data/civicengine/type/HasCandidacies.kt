/*
 * The schema's HasCandidacies interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class HasCandidacies {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasCandidacies").build()
  }
}
