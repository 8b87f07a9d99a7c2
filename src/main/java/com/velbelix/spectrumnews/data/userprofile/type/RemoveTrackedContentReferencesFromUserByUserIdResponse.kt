/*
 * Holds a schema descriptor for a GraphQL object type, built from the type name alone.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.ObjectType

class RemoveTrackedContentReferencesFromUserByUserIdResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("RemoveTrackedContentReferencesFromUserByUserIdResponse").build()
  }
}
