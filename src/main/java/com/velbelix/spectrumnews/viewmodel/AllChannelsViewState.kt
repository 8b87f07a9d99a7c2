/*
 * Screen state: stream groups mapped to their items, in display order.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.StreamInfoGroup

data class AllChannelsViewState(
    val allChannels: Map<StreamInfoGroup, List<ChannelSelectItemUiModel>> = emptyMap()
)
