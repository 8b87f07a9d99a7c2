/*
 * The schema's Node interface type, built once in the companion object.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
