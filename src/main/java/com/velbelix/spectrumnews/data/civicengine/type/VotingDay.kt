/*
 * Registers the VotingDay GraphQL object type with its three interfaces, DatabaseIdentifiable,
 * Node and Timestamps, plus a fragment-data marker.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class VotingDay {
  companion object {
    val type: ObjectType = ObjectType.Builder("VotingDay").interfaces(listOf(DatabaseIdentifiable.type, Node.type, Timestamps.type)).build()
  }

  interface Data : Fragment.Data
}
