package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel

/**
 * Told which channel a row of the live TV channel list was tapped for.
 */
interface ChannelsListAdapterHandler {
    fun onChannelItemSelected(channelSelectItemUiModel: ChannelSelectItemUiModel)
}
