package com.velbelix.spectrumnews.data.civicengine.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType

/**
 * The operation's root field. Its sub-fields and arguments are read by the response adapter, not
 * listed here, so the normalized cache keeps the field empty; the repository asks the server each time.
 */
object ElectionsByLocationQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "elections", type = ObjectType.Builder("ElectionConnection").build()).build()
  )
}
