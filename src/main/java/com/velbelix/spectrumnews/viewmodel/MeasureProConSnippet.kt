/*
 * One pro or con explanation of a measure. Its icon, colour and title follow isSnippetPro.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velbelix.spectrumnews.R

data class MeasureProConSnippet(
    val id: String?,
    val isSnippetPro: Boolean,
    val snippet: String,
    val votingYes: Boolean?
) {
    @DrawableRes
    val icon: Int = if (isSnippetPro) R.drawable.ki_checkmark_circle else R.drawable.ki_x_circle

    @ColorRes
    val iconColor: Int = if (isSnippetPro) R.color.kite_green_20 else R.color.kite_red_20

    @StringRes
    val title: Int = if (isSnippetPro) R.string.what_voting_yes_means else R.string.what_voting_no_means

    /**
     * Null without a pick; otherwise true when the pick matches this side, e.g. votingYes=false
     * with a con snippet gives true.
     */
    val isSelected: Boolean? = votingYes?.let { (isSnippetPro && it) || (!isSnippetPro && !it) }
}
