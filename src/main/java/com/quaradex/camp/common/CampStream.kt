package com.quaradex.camp.common

import java.io.Serializable

/**
 * Camp stream.
 *
 * @param url The media url (master M3U/MPD manifest URL, MP4/AAC URL) to stream.
 * @param startTimeMs optional field for checkpoint resumption. default to null
 * @param playerSessionId player session id used for checkpoint resumption.
 * @param thumbnailsEnabled whether thumbnails are enabled. default to false
 */
data class CampStream(
  val url: String,
  val startTimeMs: Long? = null,
  val playerSessionId: String?,
  val thumbnailsEnabled: Boolean = false
): Serializable
