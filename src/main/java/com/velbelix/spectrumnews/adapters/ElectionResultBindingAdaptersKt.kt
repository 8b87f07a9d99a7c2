/*
 * Data-binding adapter that sets a vote-percentage TextView's text from a string resource.
 */
package com.velbelix.spectrumnews.adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R

@BindingAdapter("votePercentResId", "votePercent", "precinctsReporting", "precinctsTotal")
fun TextView.setVotePercentText(votePercentResId: Int, votePercent: Int, precinctsReporting: Int, precinctsTotal: Int) {
    // The estimated expected vote string takes only the percentage. Any other resource also
    // receives the reporting and total precinct counts.
    text = if (votePercentResId == R.string.estimated_expected_vote_percent) {
        context.getString(votePercentResId, votePercent)
    } else {
        context.getString(votePercentResId, votePercent, precinctsReporting, precinctsTotal)
    }
}
