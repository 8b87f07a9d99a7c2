package com.weather.pangea.layer.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.visual.GridStyle

/**
 * Interface for binding data to the UI via a [GridPullAdapter]
 *
 * @see [GridTiledPullDataBinder]
 */
@InternalPangeaApi
interface GridPullAdapter<StyleT : GridStyle> : PullAdapter, GridAdapter<StyleT> {

    /**
     * Binds the current display and loading frame data
     *
     * @param display The frame data that is currently being displayed
     * @param loading The frame data that is loading. May match the display data
     * if there is no lookahead.
     */
    fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        // A frame with no tileset binds null on that side. When nothing is preloading, loading can
        // be the same object as display.
        bind(
            displayTileset = display.tileset?.data,
            loadingTileset = loading.tileset?.data
        )
    }

    /**
     * Prefetches the tileset associated with the [frameData]
     */
    fun prefetch(frameData: GridTileFrameData) {
        // A frame with no tileset is passed on as a null prefetch, not skipped.
        prefetch(frameData.tileset?.data)
    }

    /**
     * Sets the TimeSequence that governs the secondary time parameter for this adapter (e.g. palette)
     */
    fun changePaletteSequence(sequence: TimeSequence?) {
        // no-op
    }
}
