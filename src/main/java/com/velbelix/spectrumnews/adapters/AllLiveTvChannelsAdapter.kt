/*
 * Flattens stream groups into one list of header and channel rows and hands it to an
 * AsyncListDiffer; every count, lookup and bind reads the differ's currentList. Groups are sorted
 * by name, and each group's header comes before its streams. The locked state starts as the
 * inverse of isAuthenticated, and updateLockedState rebuilds the whole list. A channel row fetches
 * its on-now and up-next data when it is bound, and a tap on it is reported to the handler.
 */
package com.velbelix.spectrumnews.adapters

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.velbelix.spectrumnews.ChannelsListAdapterHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.ChannelHeaderViewModel
import com.velbelix.spectrumnews.viewmodel.ChannelLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.ChannelSelectItemViewModel

class AllLiveTvChannelsAdapter(
    private val streamInfoGroups: List<StreamInfoGroup>,
    isAuthenticated: Boolean,
    private val currentStreamingId: String?,
    var handler: ChannelsListAdapterHandler
): BaseAdapter() {

    /**
     * This must be declared before the init block, because Kotlin runs property initializers and
     * init blocks in source order.
     */
    private val layoutDiffer = AsyncListDiffer(
            this, AllChannelsDiffer()
    )

    init {
        submitViewModels(!isAuthenticated)
    }

    private fun submitViewModels(isLocked: Boolean) {
        val viewModels = mutableListOf<ChannelLayoutViewModel>()
        // map is used only for its side effects. For example, groups B[x, y] and A[z] give Header
        // A, z, Header B, x, y.
        streamInfoGroups.sortedBy { it.groupName }.map {
            viewModels.add(ChannelHeaderViewModel(it.groupName))
            viewModels.addAll( it.streams.map { streamInfo ->
                val isActive = streamInfo.streamId == currentStreamingId && !isLocked
                ChannelSelectItemViewModel(
                        title = streamInfo.displayName,
                        logoUrl = if (isActive) streamInfo.brandUrlDark else streamInfo.brandUrlLight,
                        streamId = streamInfo.streamId,
                        tmsId = streamInfo.tmsId,
                        isLocked = isLocked,
                        isActive = isActive)
            } )
        }
        layoutDiffer.submitList(viewModels)
    }

    override fun getObjForPosition(position: Int): Any {
        return layoutDiffer.currentList[position]
    }

    override fun getItemCount(): Int {
        return layoutDiffer.currentList.size
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return when ((getObjForPosition(position) as ChannelLayoutViewModel).type) {
            ChannelLayoutViewModel.ChannelLayoutType.HEADER -> AllChannelsLayout.Header.layout
            ChannelLayoutViewModel.ChannelLayoutType.CHANNEL_SELECT -> AllChannelsLayout.Channel.layout
            else -> {AllChannelsLayout.Header.layout } //default to header
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val listVM = layoutDiffer.currentList[position] as ChannelLayoutViewModel
        when(listVM.type) {
            ChannelLayoutViewModel.ChannelLayoutType.CHANNEL_SELECT -> {
                val channel = listVM as ChannelSelectItemViewModel
                // This runs on every bind, including rebinds after scrolling back to a row.
                channel.fetchOnNowUpNext()
                holder.itemView.setOnSingleClickListener {
                    handler.onChannelItemSelected(channel)
                }
            }
            else -> { }
        }
    }

    fun getPositionOfCurrentActiveStream(): Int {
        val current = layoutDiffer.currentList
        // Comparing with == true treats a null isActive value as inactive. The result is the index
        // of the first active row, or -1 if there is none.
        val filtered = current.firstOrNull { it.isActive.value == true}
        return if (filtered != null) current.indexOf(filtered) else -1
    }

    fun updateLockedState(isLocked: Boolean) {
        submitViewModels(isLocked)
    }

    enum class AllChannelsLayout(val layout: Int) {
        Header(R.layout.all_channels_header),
        Channel((R.layout.channel_select_item))
    }

    class AllChannelsDiffer: DiffUtil.ItemCallback<ChannelLayoutViewModel>() {
        override fun areItemsTheSame(oldItem: ChannelLayoutViewModel, newItem: ChannelLayoutViewModel): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: ChannelLayoutViewModel, newItem: ChannelLayoutViewModel): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
