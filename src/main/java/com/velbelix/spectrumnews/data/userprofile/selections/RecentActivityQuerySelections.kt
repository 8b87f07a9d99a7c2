package com.velbelix.spectrumnews.data.userprofile.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType

/**
 * The operation's root fields. Their sub-fields are read by the response adapter, not listed here.
 */
object RecentActivityQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "Articles", type = ObjectType.Builder("ArticleDomain").build()).build(),
    CompiledField.Builder(name = "Podcasts", type = ObjectType.Builder("PodcastDomain").build()).build(),
    CompiledField.Builder(name = "Videos", type = ObjectType.Builder("VideoDomain").build()).build()
  )
}
