/*
 * Binds an article cell's played-video progress bar and its accessibility description, either from
 * an ArticleLayoutViewModel or from separate values. Each public update first calls the private
 * update to set the bar, then rebuilds the container's content description, so the bar and the
 * spoken text change together on every bind.
 */
package com.velbelix.spectrumnews.article

import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.buildArticleWithRecentVodActivityContentDescription
import com.velbelix.spectrumnews.adapters.buildContentDescriptionNullable
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA1Binding
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel

class ArticleA1Cell(
    binding: CellHomePageLayoutA1Binding
) : ReusableViewHolder(binding), ArticleCell {
    /**
     * Bar inside the nested preview layout; both public update calls reset its progress and its
     * visibility.
     */
    private val playedProgressIndicator: LinearProgressIndicator = binding.preview.playedProgressIndicator
    private val layoutContainer: ConstraintLayout = binding.layoutA1
    override fun update(viewModel: ArticleLayoutViewModel) {
        // A null content value gives progress 0 and a hidden bar.
        update(
           viewModel.content.value?.vodPlayedProgress ?: 0,
           viewModel.content.value?.showVodProgress ?: false,
        )
        // With no content, the title is an empty string rather than null; otherwise the read time
        // is formatted into the content's articleRead string resource.
        layoutContainer.buildContentDescriptionNullable(
            title = if (viewModel.content.value == null) "" else layoutContainer.resources.getString(viewModel.content.value?.articleRead ?: 0, viewModel.content.value?.readTime),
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
        showVodProgress: Boolean?,
    ) {
        update(vodPlayedProgress, showVodProgress)
        layoutContainer.buildArticleWithRecentVodActivityContentDescription(layoutContainer.resources.getString(articleReadStringResId, readTime), previewText, vodDuration, playedTime ?: 0, title)
    }

    /**
     * Shared by both public overloads, so the bar rules live in one place.
     */
    private fun update(vodPlayedProgress: Int, showVodProgress: Boolean?) {
        playedProgressIndicator.progress = vodPlayedProgress
        // Only an explicit true shows the bar; false and null both remove it from layout with
        // GONE.
        playedProgressIndicator.visibility = if(showVodProgress == true) View.VISIBLE else View.GONE
    }
}
