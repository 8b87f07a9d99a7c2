/*
 * Display-data entry carrying one live stream promo, whose JSON field is marked as required.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class LiveStreamPromoDisplayData(
  @DisplayDataTypeField([DisplayDataType.LIVE_STREAM_PROMO])
  override val type: DisplayDataType,
  @SerializedName("liveStreamPromo")
  @JsonRequired
  val liveStreamPromo: LiveStreamPromoData
) : DisplayData()
