/*
 * Writes RecentActivityMutation's single variable, contentFragment, as a JSON object. The write
 * goes through the ContentFragmentAdd input adapter, wrapped by obj() so the object's braces are
 * written around its fields.
 */
package com.velbelix.spectrumnews.data.userprofile.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.RecentActivityMutation
import com.velbelix.spectrumnews.data.userprofile.type.adapter.ContentFragmentAdd_InputAdapter

object RecentActivityMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RecentActivityMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("contentFragment")
    ContentFragmentAdd_InputAdapter.obj().toJson(writer, customScalarAdapters, value.contentFragment)
  }
}
