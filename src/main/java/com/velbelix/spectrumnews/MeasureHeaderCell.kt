/*
 * A reusable list cell for the measure header that, once at creation, passes its title and
 * understand-your-vote views to AccessibilityHelper.makeHeader.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellMeasureHeaderBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper

class MeasureHeaderCell(binding: CellMeasureHeaderBinding): ReusableViewHolder(binding) {
    init {
        AccessibilityHelper.makeHeader(binding.measureTitle)
        AccessibilityHelper.makeHeader(binding.understandYourVoteHeader)
    }
}
