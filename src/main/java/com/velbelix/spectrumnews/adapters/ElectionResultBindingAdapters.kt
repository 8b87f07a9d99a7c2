/*
 * Formats a vote percentage into a TextView through data binding, passing only the percent for the
 * estimated-expected-vote string and adding precinct counts otherwise.
 */
package com.velbelix.spectrumnews.adapters

import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.velbelix.spectrumnews.R

/**
 * Data binding applies this only when all four attributes are set, because requireAll defaults to
 * true.
 */
@BindingAdapter("votePercentResId", "votePercent", "precinctsReporting", "precinctsTotal")
fun TextView.setVotePercentText(
    @StringRes votePercentResId: Int,
    votePercent: Int,
    precinctsReporting: Int,
    precinctsTotal: Int
) {
    text = if (votePercentResId == R.string.estimated_expected_vote_percent) {
        context.getString(
            votePercentResId,
            votePercent
        )
    } else {
        // Other string resources get the percent, reporting count and total as format arguments,
        // in that order.
        context.getString(
            votePercentResId,
            votePercent,
            precinctsReporting,
            precinctsTotal
        )
    }
}
