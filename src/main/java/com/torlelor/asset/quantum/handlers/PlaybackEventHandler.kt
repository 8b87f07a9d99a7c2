package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Content
import com.torlelor.asset.quantum.core.model.state.Playback
import com.torlelor.asset.quantum.core.model.state.content.Identifiers
import com.torlelor.asset.quantum.core.model.state.content.Stream
import java.util.concurrent.TimeUnit

/**
 * Base of the playback and ad handlers: defaults the message to a playback message and keeps the
 * playback, content and video position of the state up to date from the event data.
 */
abstract class PlaybackEventHandler(
    name: String,
    data: Map<String, Any?>,
    options: Map<EventOptions, Any?>?,
    protected val playbackModel: PlaybackModel
) : EventHandler(name, data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "playback"
            if (triggeredBy == null) triggeredBy = "application"
        }
        if (state.playback == null) {
            state.playback = Playback(data)
        }
        if (Content.shouldPopulate(data)) {
            val content = state.content ?: Content().also { state.content = it }
            if (Identifiers.shouldPopulate(data)) content.identifiers = Identifiers(data)
            if (Stream.shouldPopulate(data)) content.stream = Stream(data)
        }
        (data["currVideoPos"] as Number?)?.let { state.currentVideoPosition = it.toInt() }
    }

    /**
     * Real time since playback started or resumed; zero while paused.
     */
    protected fun contentElapsedMs(): Long =
        if (playbackModel.pausedTime != null) 0L else elapsedRealtime - playbackModel.startedTime

    /**
     * Moves the video position on by the whole seconds of content played since the last mark, unless
     * the event reports the position, and sets the mark to now.
     */
    protected fun advancePosition(state: State) {
        val elapsed = contentElapsedMs()
        playbackModel.contentElapsed = elapsed
        if (data["currVideoPos"] == null) state.currentVideoPosition?.let {
            state.currentVideoPosition = it + TimeUnit.MILLISECONDS.toSeconds(elapsed).toInt()
        }
        if (playbackModel.pausedTime == null) playbackModel.startedTime = elapsedRealtime
    }
}
