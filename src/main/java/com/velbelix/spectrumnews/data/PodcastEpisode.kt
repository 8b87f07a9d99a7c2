/*
 * Holds one podcast episode's metadata and playback state. @Parcelize makes it Parcelable, so it
 * can travel in a Bundle. The fields url, previousProgress and isContentFinished are var, so they
 * can change after creation.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodcastEpisode(
  @JsonRequired
  val itemID: String,
  @JsonRequired
  var url: String,
  val podcastName: String?,
  val title: String?,
  val previewText: String?,
  val podcastAuthor: String?,
  val image: String?,
  val articleURL: String?,
  val publishDate: String?,
  val duration: String,
  val showPreviewText: Boolean?,
  var previousProgress: Int?,
  var isContentFinished: Boolean = false,
) : Parcelable
