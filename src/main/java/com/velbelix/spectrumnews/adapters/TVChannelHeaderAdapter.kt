/*
 * Shows exactly one header row above the channel list, using the first group name, and marks that
 * row as a heading for accessibility.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.helpers.AccessibilityHelper

class TVChannelHeaderAdapter(
    private val streamInfoGroupName: List<String>
) :
    SingleLayoutAdapter(R.layout.all_channels_header) {

    override fun getObjForPosition(position: Int): String {
        return streamInfoGroupName[position]
    }

    override fun getItemCount(): Int {
        // Only position 0 is ever read, so the name list must hold at least one entry.
        return 1 // There's only one header.
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        AccessibilityHelper.makeHeader(holder.binding.root)
    }
}
