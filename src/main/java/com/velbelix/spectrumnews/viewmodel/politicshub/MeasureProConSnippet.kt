/*
 * Holds one side's argument text for a measure and derives its icon, colour and heading resources
 * from isSnippetPro, plus a selection flag from the user's vote.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velbelix.spectrumnews.viewmodel.R

data class MeasureProConSnippet(
    val id: String?,
    val isSnippetPro: Boolean,
    val snippet: String,
    val votingYes: Boolean?,
) {

    @get:DrawableRes
    val icon: Int
        get() = when {
            isSnippetPro -> R.drawable.ki_checkmark_circle
            else -> R.drawable.ki_x_circle
        }

    @get:ColorRes
    val iconColor: Int
        get() = when {
            isSnippetPro -> R.color.kite_green_20
            else -> R.color.kite_red_20
        }

    @get:StringRes
    val title: Int
        get() = when {
            isSnippetPro -> R.string.what_voting_yes_means
            else -> R.string.what_voting_no_means
        }

    /**
     * Null when votingYes is null; otherwise true when the side matches the vote, e.g. con with
     * votingYes false gives true, pro with votingYes false gives false.
     */
    val isSelected: Boolean?
        get() = votingYes?.let { isYes ->
            (isSnippetPro && isYes) ||
            (!isSnippetPro && !isYes)
        }
}
