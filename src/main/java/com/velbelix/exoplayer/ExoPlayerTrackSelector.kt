/*
 * Extends DefaultTrackSelector so that each video selection first records the bitrate of every
 * video format on offer, then lets the default selection run. playerDroppingFrames uses that list
 * to lower the bitrate cap one step per call, and resetMaxVideoBitrate lifts the cap back to the
 * configured limit. setMaxFrameRate caps the frame rate separately.
 */
package com.velbelix.exoplayer

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.quaradex.camp.common.TrackSelectorConfiguration

/**
 * The ExoPlayer 2 track selector: applies the configured video limits and steps the video bitrate
 * down for [FrameDropOperations].
 */
internal class ExoPlayerTrackSelector(
    private val trackSelectorConfiguration: TrackSelectorConfiguration?,
    factory: ExoTrackSelection.Factory,
    context: Context
) : DefaultTrackSelector(context, factory) {

    // Video bitrates of the latest track mapping.
    private var bitrates: List<Int> = emptyList()

    /**
     * Limits left null in the configuration keep DefaultTrackSelector's defaults.
     */
    init {
        setParameters(buildUponParameters().apply {
            trackSelectorConfiguration?.maxVideoSize?.let { setMaxVideoSize(it.width, it.height) }
            trackSelectorConfiguration?.maxVideoBitrate?.let { setMaxVideoBitrate(it) }
            trackSelectorConfiguration?.maxVideoFrameRate?.let { setMaxVideoFrameRate(it) }
        })
    }

    override fun selectVideoTrack(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<out Array<IntArray>>,
        mixedMimeTypeSupports: IntArray,
        params: Parameters
    ): Pair<ExoTrackSelection.Definition, Int>? {
        // Formats of every renderer are gathered; keeping only those with width, height and
        // bitrate above 0 leaves video tracks with a known bitrate, and equal bitrates are not
        // merged.
        bitrates = (0 until mappedTrackInfo.rendererCount).flatMap { rendererIndex ->
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            (0 until trackGroups.length).flatMap { groupIndex ->
                val trackGroup = trackGroups[groupIndex]
                (0 until trackGroup.length).map { trackGroup.getFormat(it) }
            }
        }.filter { it.width > 0 && it.height > 0 && it.bitrate > 0 }.map { it.bitrate }
        return super.selectVideoTrack(mappedTrackInfo, rendererFormatSupports, mixedMimeTypeSupports, params)
    }

    /**
     * Caps the bitrate at the highest known one below [formatBitrate] and reports
     * (true, cap, false); at the lowest bitrate it reports (false, 0, true).
     */
    fun playerDroppingFrames(formatBitrate: Int, action: (Boolean, Int, Boolean) -> Unit) {
        val lowestValue = bitrates.minOrNull()
        // Example: with bitrates 800000, 1500000 and 3000000 and a current 3000000, the cap
        // becomes 1500000 and action gets (true, 1500000, false). This branch is also taken when
        // the list is empty or formatBitrate is below every entry; no lower bitrate exists then,
        // and action is not called.
        if (lowestValue == null || lowestValue != formatBitrate) {
            bitrates.filter { it < formatBitrate }.maxOrNull()?.let { lowerBitrate ->
                setParameters(buildUponParameters().setMaxVideoBitrate(lowerBitrate))
                action(true, lowerBitrate, false)
            }
        } else {
            // Already at the lowest bitrate, so there is nothing lower to cap to.
            action(false, 0, true)
        }
    }

    fun setMaxFrameRate(frameRate: Int) {
        setParameters(buildUponParameters().setMaxVideoFrameRate(frameRate))
    }

    fun resetMaxVideoBitrate() {
        // Returns to the configured cap, or to no cap (Int.MAX_VALUE) when none is configured.
        setParameters(buildUponParameters().setMaxVideoBitrate(trackSelectorConfiguration?.maxVideoBitrate ?: Int.MAX_VALUE))
    }
}
