/*
 * On state entry, copies player test values from event data into the state and the injected
 * playback model; each group (frames, buffer, stream HDR, bit rates) is parsed only when its
 * shouldPopulate check on the data passes.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.Stream
import com.torlelor.asset.quantum.core.model.state.playback.BitRate
import com.torlelor.asset.quantum.core.model.state.playback.Buffer
import com.torlelor.asset.quantum.core.model.state.playback.Frames

class SetPlayerTestFieldsHandler(data: Map<String, Any>, private val playbackModel: PlaybackModel) :
    EventHandler("setPlayerTestFields", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)

        if (Frames.shouldPopulate(data)) {
            val dataFrames = Frames(data)
            // Frames replace any earlier value; a null playback skips the write.
            state.playback?.frames = dataFrames
        }

        if (Buffer.shouldPopulate(data)) {
            val dataBuffer = Buffer(data)
            // A new buffer is stored whole; an existing one is merged, so fields absent from this
            // event keep their values.
            if (state.playback?.buffer == null) {
                state.playback?.buffer = dataBuffer
            } else {
                state.playback?.buffer?.apply {
                    dataBuffer.bufferLengthMs?.let { bufferLengthMs = it }
                    dataBuffer.audioBufferLengthMs?.let { audioBufferLengthMs = it }
                    dataBuffer.bufferRange?.let { bufferRange = it }
                    dataBuffer.audioBufferRange?.let { audioBufferRange = it }
                }
            }
        }

        if (Stream.shouldPopulate(data)) {
            val dataStream = Stream(data)
            // Written only when non-null, and only when content and stream already exist.
            if (dataStream.isHDR != null) {
                state.content?.stream?.isHDR = dataStream.isHDR
            }
        }

        if (BitRate.shouldPopulate(data)) {
            val dataBitRate = BitRate(data)

            // Estimates go to the shared playback model, not the state; null ones leave prior
            // values.
            dataBitRate.audioBitRateEstimateBps?.let { playbackModel.audioBitRateEstimateBps = it }
            dataBitRate.bitRateEstimateBps?.let { playbackModel.bitRateEstimateBps = it }
        }
    }

    override fun handleState(visit: Visit, state: State) {
    }
}
