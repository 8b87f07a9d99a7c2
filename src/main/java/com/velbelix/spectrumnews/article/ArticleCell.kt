/*
 * Lets article cells be bound from a view model or from separate read-time and video-progress
 * values.
 */
package com.velbelix.spectrumnews.article

import androidx.annotation.StringRes
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel

interface ArticleCell {
    /**
     * The resource id defaults to R.string.article_read when a caller omits it.
     */
    fun update(
        @StringRes articleReadStringResId: Int = R.string.article_read,
        readTime: String,
        previewText: String,
        vodDuration: Int,
        playedTime: Int?,
        title: String?,
        vodPlayedProgress: Int,
        showVodProgress: Boolean?,
    )

    fun update(
        viewModel: ArticleLayoutViewModel
    )
}
