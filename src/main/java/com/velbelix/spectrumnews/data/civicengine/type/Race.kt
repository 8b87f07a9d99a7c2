/*
 * Declares the GraphQL object type Race for Apollo, listing its four schema interfaces; Data marks
 * fragment data on it.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Race {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Race")
    .interfaces(listOf(DatabaseIdentifiable.type, HasCandidacies.type, Node.type, Timestamps.type)).build()
  }
}
