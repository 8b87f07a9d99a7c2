/*
 * Reports the selection of an article video's on-demand stream through the shared video reporter,
 * which reads event names from each configuration's vodVideoEvents. onSelectVodStream clears
 * videoPlayerExited, marks playback ACTIVE and tracks the select event with the video's asset id,
 * title, runtime, bookmark position and market. setVodPlayState lets other code move the state
 * afterwards.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.spectrumnews.data.ArticleVideo

/**
 * The article videos' reports; vodPlayState is ACTIVE from a selection until playback ends.
 */
object QuantumVodVideoReporter : QuantumVideoReporter({ it.vodVideoEvents }) {
    var vodPlayState = QuantumVideoPlaybackState.NOT_ACTIVE
        private set

    fun setVodPlayState(state: QuantumVideoPlaybackState) {
        vodPlayState = state
    }

    fun onSelectVodStream(video: ArticleVideo, videoTitle: String, regionName: String, bookMarkPositionSeconds: Int) {
        videoPlayerExited = false
        vodPlayState = QuantumVideoPlaybackState.ACTIVE
        track({ startStopEvents.select }) {
            mapOf(
                contentIdentifiersProviderAssetId to video.pid,
                contentDetailsTitle to videoTitle,
                contentDetailsRuntime to video.duration,
                contentStreamBookmarkPositionSec to bookMarkPositionSeconds,
                sourceMarket to regionName
            )
        }
    }
}
