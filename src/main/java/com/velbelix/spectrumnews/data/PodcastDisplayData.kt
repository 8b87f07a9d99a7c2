/*
 * A display item tagged with DisplayDataType.PODCAST; Gson fills its episode from the JSON key
 * podcast_episode.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class PodcastDisplayData(
  @DisplayDataTypeField([DisplayDataType.PODCAST])
  override val type: DisplayDataType,
  val showPreviewText: Boolean,
  @JsonRequired
  @SerializedName("podcast_episode")
  val episode: PodcastEpisode,
) : DisplayData()
