/*
 * Four flags, each hiding one piece of an inline video's metadata.
 */
package com.velbelix.spectrumnews.data

data class InlineVideoSettings(
  val hideDescription: Boolean,
  val hideFlair: Boolean,
  val hideAirDate: Boolean,
  val hideArticleReference: Boolean
)
