package com.velbelix.spectrumnews.viewmodel

/**
 * The home page handler of a screen that plays inline videos in its rows.
 */
interface InlineVideoPageHandler : HomePageHandler {
    /** The viewer tapped play on [viewModel]'s row, whose player goes in the container [containerViewId]. */
    fun onInlineVideoClicked(viewModel: InlineVideoLayoutViewModel, containerViewId: Int)
}
