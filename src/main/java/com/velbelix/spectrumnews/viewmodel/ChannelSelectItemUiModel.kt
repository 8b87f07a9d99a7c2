package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.viewmodel.utils.TVChannelUtils

data class ChannelSelectItemUiModel(
  val isAuthenticated: Boolean = false,
  val selectedStreamId: String = "",
  val streamInfo: StreamInfo,
  val tvChannel: TVChannel? = null
) {

  fun getChannelDisplayName(): String {
    return streamInfo.displayName
  }

  fun getActiveStreamChannelLogoUrl(): String {
    return streamInfo.brandUrlDark
  }

  fun getChannelLogoUrl(): String {
    return streamInfo.brandUrlLight
  }

  /**
   * A locked stream is never active, even when its id matches selectedStreamId.
   */
  fun isActiveStream() = getStreamId() == selectedStreamId && !isLocked()

  fun getStreamId(): String = streamInfo.streamId

  /**
   * Only unauthenticated users without a non-empty temp pass are locked out.
   */
  fun isLocked(): Boolean = !isAuthenticated && streamInfo.tempPass.isNullOrEmpty()

  fun getOnNowTitle(): String {
    return tvChannel?.onNow?.title ?: ""
  }

  fun getOnNowProgramTime(): String {
    // Long.MIN_VALUE is passed when there is no on-now program or time.
    val startTime = tvChannel?.onNow?.startTimeUtcUnixTime ?: Long.MIN_VALUE
    val endTime = tvChannel?.onNow?.endTimeUtcUnixTime ?: Long.MIN_VALUE
    return TVChannelUtils.programTime(startTime, endTime)
  }
}
