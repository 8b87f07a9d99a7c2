/*
 * Registers the VotingLocation GraphQL object type with four interfaces, including
 * GeographicalIdentifiers and Timestamps, plus a marker interface for its fragment data.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class VotingLocation {
  companion object {
    val type: ObjectType = ObjectType.Builder("VotingLocation").interfaces(listOf(DatabaseIdentifiable.type, GeographicalIdentifiers.type, Node.type, Timestamps.type)).build()
  }

  interface Data : Fragment.Data
}
