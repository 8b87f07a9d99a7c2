/*
 * Declares the fields ClearRecentActivityMutation requests. The root selects
 * removeTrackedContentReferencesFromUser, and its subselection asks for a non-null __typename plus
 * nullable message and status. These match the fields the response adapter reads and writes.
 */
package com.velbelix.spectrumnews.data.userprofile.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.velbelix.spectrumnews.data.userprofile.type.GraphQLInt
import com.velbelix.spectrumnews.data.userprofile.type.GraphQLString
import com.velbelix.spectrumnews.data.userprofile.type.RemoveTrackedContentReferencesFromUserByUserIdResponse

internal object ClearRecentActivityMutationSelections {
  /**
   * Only __typename is wrapped in notNull(); message and status keep their nullable types.
   */
  private val __removeTrackedContentReferencesFromUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Root field selection; the nested list above is attached through selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "removeTrackedContentReferencesFromUser",
      type = RemoveTrackedContentReferencesFromUserByUserIdResponse.type
    ).selections(__removeTrackedContentReferencesFromUser)
    .build()
  )
}
