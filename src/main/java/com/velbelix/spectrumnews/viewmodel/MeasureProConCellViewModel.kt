package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Measure

/**
 * One cell per side: isSnippetPro picks the yes/no title, the pro/con snippet, a checkmark or x
 * icon, and green or red; votingYes is the voter's saved pick for the measure, if any.
 */
class MeasureProConCellViewModel(measure: Measure?, isSnippetPro: Boolean, votingYes: Boolean?) : MeasureLayoutViewModel() {
    override val type: MeasureLayoutType
        get() = MeasureLayoutType.PRO_CON
    val title: Int = getTitle(isSnippetPro)
    val snippet: String? = getSnippet(measure, isSnippetPro)
    val icon: Int = getIcon(isSnippetPro)
    /**
     * title, icon and iconColor are resource ids, not resolved strings, drawables or colors.
     */
    val iconColor: Int = getIconColor(isSnippetPro)
    /** This side as the pro/con cell's binding reads it, selected when the saved pick is this side. */
    val proConSnippet: MeasureProConSnippet? = measure?.toMeasureProConSnippet(isSnippetPro, votingYes)

    @StringRes
    private fun getTitle(isSnippetPro: Boolean) =
        if (isSnippetPro) R.string.what_voting_yes_means else R.string.what_voting_no_means

    private fun getSnippet(measure: Measure?, isSnippetPro: Boolean) =
        if (isSnippetPro) measure?.proSnippet else measure?.conSnippet

    @DrawableRes
    private fun getIcon(isSnippetPro: Boolean) =
        if (isSnippetPro) R.drawable.ki_checkmark_circle_f else R.drawable.ki_x_circle

    @ColorRes
    private fun getIconColor(isSnippetPro: Boolean) =
        if (isSnippetPro) R.color.green_20 else R.color.red_20
}
