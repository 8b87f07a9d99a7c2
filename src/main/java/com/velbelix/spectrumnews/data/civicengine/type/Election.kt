/*
 * Describes the GraphQL object type Election for Apollo's type metadata.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Election {
  companion object {
    /**
     * Adds HasRaces and Slug to the interfaces Address and Candidacy share.
     */
    val type: ObjectType = ObjectType.Builder("Election").interfaces(listOf(DatabaseIdentifiable.type,
        HasRaces.type, Node.type, Slug.type, Timestamps.type)).build()
  }

  interface Data : Fragment.Data
}
