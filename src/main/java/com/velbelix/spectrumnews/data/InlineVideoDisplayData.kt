/*
 * Display-data entry that pairs a video with flags controlling its inline presentation.
 */
package com.velbelix.spectrumnews.data

data class InlineVideoDisplayData(
  @DisplayDataTypeField([DisplayDataType.INLINE_VIDEO])
  override val type: DisplayDataType,
  val inlineVideoSettings: InlineVideoSettings,
  val video: Video
) : DisplayData()
