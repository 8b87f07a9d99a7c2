package com.velbelix.agency.lib.stream

import com.velbelix.agency.lib.stream.analytics.quantum.PlaybackFailureQuantumData
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.ads2.CampAdEvent

/**
 * The player's callbacks into the stream state: a stop (with the player's error, if any), ad
 * events and playback failures.
 */
interface MediaPlayerServiceHandler {
    fun onStopStreaming(exception: CampPlayerException?)
    fun onAdEvent(campAdEvent: CampAdEvent)
    fun onPlaybackFailure(playbackFailureQuantumData: PlaybackFailureQuantumData)
}
