/*
 * Lists channel choices in one cell layout. A tap on a row passes that row's item to the handler's
 * channel-selected callback.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.ChannelsListAdapterHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel

class TVChannelAdapter(
    private val tvChannels: List<ChannelSelectItemUiModel> = listOf(),
    private val handler: ChannelsListAdapterHandler
) :
    SingleLayoutAdapter(R.layout.channel_select_item) {

    override fun getObjForPosition(position: Int): ChannelSelectItemUiModel {
        return tvChannels[position]
    }

    override fun getItemCount(): Int {
        return tvChannels.size
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The parent bind runs first, and then the click listener is attached. The position
        // captured here indexes a list that is fixed at construction.
        holder.itemView.setOnSingleClickListener { handler.onChannelItemSelected(tvChannels[position]) }
    }
}
