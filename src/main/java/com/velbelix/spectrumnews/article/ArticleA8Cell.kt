/*
 * Binds the A8 layout's played-video progress bar and content description, either from the view
 * model's content or from separate values passed in. The private update always sets the bar first,
 * and then the container's description is rebuilt, so a bind never leaves one of them stale.
 */
package com.velbelix.spectrumnews.article

import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.buildArticleWithRecentVodActivityContentDescription
import com.velbelix.spectrumnews.adapters.buildContentDescriptionNullable
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA8Binding
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel

class ArticleA8Cell(
    binding: CellHomePageLayoutA8Binding
) : ReusableViewHolder(binding), ArticleCell {
    /**
     * Bar inside the nested preview layout; every call to either public update resets it.
     */
    private val playedProgressIndicator: LinearProgressIndicator =
        binding.preview.playedProgressIndicator
    private val layoutContainer: ConstraintLayout = binding.layoutA8
    override fun update(viewModel: ArticleLayoutViewModel) {
        update(
            viewModel.content.value?.vodPlayedProgress ?: 0,
            viewModel.content.value?.showVodProgress ?: false
        )
        // When content is null, let yields null, so the builder receives a null title; otherwise
        // the read time is formatted into the content's articleRead resource.
        layoutContainer.buildContentDescriptionNullable(
            title = viewModel.content.value?.let {
                layoutContainer.resources.getString(it.articleRead, it.readTime)
            },
            recentActivityVodItem = viewModel.content.value?.recentActivityVodItem
        )
    }

    override fun update(
        @StringRes articleReadStringResId: Int,
        readTime: String,
        previewText: String,
        vodDuration: Int,
        playedTime: Int?,
        title: String?,
        vodPlayedProgress: Int,
        showVodProgress: Boolean?
    ) {
        update(vodPlayedProgress, showVodProgress)
        // Arguments are named, so the builder's own defaults apply to any parameter left out; a
        // null playedTime is sent as 0.
        layoutContainer.buildArticleWithRecentVodActivityContentDescription(
            layoutContainer.resources.getString(articleReadStringResId, readTime),
            vodDuration = vodDuration,
            playedTime = playedTime ?: 0,
            title = title
        )
    }

    private fun update(vodPlayedProgress: Int, showVodProgress: Boolean?) {
        playedProgressIndicator.progress = vodPlayedProgress
        // Example: progress 40 with showVodProgress null sets the bar to 40 but leaves it GONE.
        playedProgressIndicator.visibility = if (showVodProgress == true) View.VISIBLE else View.GONE
    }
}
