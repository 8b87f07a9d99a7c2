/*
 * Input for updating a content fragment, with the same fields as the add input except duration.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.Optional

data class ContentFragmentUpdate(
  val videoPid: Optional<String?> = Optional.Absent,
  val associatedArticlePath: Optional<String?> = Optional.Absent,
  val contentType: ContentTypeEnum,
  val lastPlatformInteractedWith: Platforms,
  val playedTime: Optional<Int?> = Optional.Absent
)
