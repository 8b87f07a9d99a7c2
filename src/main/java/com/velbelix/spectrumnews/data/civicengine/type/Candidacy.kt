/*
 * Describes the GraphQL object type Candidacy for Apollo's type metadata.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Candidacy {
  companion object {
    /**
     * Built once in the companion, naming the three interfaces Candidacy implements.
     */
    val type: ObjectType = ObjectType.Builder("Candidacy").interfaces(listOf(DatabaseIdentifiable.type,
        Node.type, Timestamps.type)).build()
  }

  interface Data : Fragment.Data
}
