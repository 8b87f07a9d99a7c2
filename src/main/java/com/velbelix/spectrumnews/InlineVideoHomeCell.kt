package com.velbelix.spectrumnews

import androidx.core.view.isVisible
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.data.Video
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutInlineVideoBinding
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoPageHandler

/**
 * The inline video row. Its player container takes the id the adapter compares with the playing
 * one: the hash code of the row's id. Its play button asks the handler to play the row's video there.
 */
class InlineVideoHomeCell(binding: CellHomePageLayoutInlineVideoBinding,
                          private val handler: InlineVideoPageHandler? = null) : ReusableViewHolder(binding) {

    private val inlineVideoBinding get() = binding as CellHomePageLayoutInlineVideoBinding

    val inlineVideoFragmentContainerViewId: Int get() = inlineVideoBinding.inlineVideoPlayingContainer.id

    fun update(viewModel: InlineVideoLayoutViewModel) {
        inlineVideoBinding.inlineVideoPlayingContainer.id = viewModel.id.hashCode()
        inlineVideoBinding.playButtonContainer.setOnClickListener { handler?.onInlineVideoClicked(viewModel, inlineVideoFragmentContainerViewId) }
    }

    /** Shows the player's container or the thumbnail, as the row's view model now says. */
    fun update(isPlaying: Boolean) {
        inlineVideoBinding.inlineVideoPlayingContainer.isVisible = isPlaying
        inlineVideoBinding.inlineVideoNonPlayingContentContainer.isVisible = !isPlaying
    }

    fun updateIsCasting(isCasting: Boolean, castDeviceName: String?, isLoading: Boolean) {
        inlineVideoBinding.inlineVideoCastOverlayContentContainer.isVisible = isCasting
        inlineVideoBinding.inlineVideoCastOverlayDeviceNameTextView.text = castDeviceName
        inlineVideoBinding.inlineVideoCastOverlayProgressBar.isVisible = isLoading
    }

    /** A partly watched video shows how much of it was watched. */
    fun renderRecentActivity(isPartiallyWatchedVod: Boolean, percentageComplete: Int, progressTimeSeconds: Int, video: Video?) {
        inlineVideoBinding.playedProgressIndicator.isVisible = isPartiallyWatchedVod && video != null
        inlineVideoBinding.playedProgressIndicator.progress = percentageComplete
    }
}
