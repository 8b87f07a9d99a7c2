/*
 * A race header row that marks its title and candidates label as accessibility headings when the
 * holder is created.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellRaceHeaderBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper

class RaceHeaderCell(binding: CellRaceHeaderBinding) : ReusableViewHolder(binding) {

    init {
        // identify the headers
        AccessibilityHelper.makeHeader(binding.raceTitle)
        AccessibilityHelper.makeHeader(binding.candidatesHeader)
        
    }

}
