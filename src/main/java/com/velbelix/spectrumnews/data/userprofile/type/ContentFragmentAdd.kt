/*
 * Input for adding a content fragment, in which an Absent optional field is left out of the
 * request and Present(null) is sent as null.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.Optional

data class ContentFragmentAdd(
  val videoPid: Optional<String?> = Optional.Absent,
  val associatedArticlePath: Optional<String?> = Optional.Absent,
  val contentType: ContentTypeEnum,
  val lastPlatformInteractedWith: Platforms,
  val playedTime: Optional<Int?> = Optional.Absent,
  val duration: Optional<Any?> = Optional.Absent
)
