package com.velbelix.spectrumnews.data.userprofile.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType

/**
 * The operation's root fields. Their sub-fields are read by the response adapter, not listed here.
 */
object RecentActivityMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "orchestrateContentAddition", type = ObjectType.Builder("ContentAdditionResponse").build()).build()
  )
}
