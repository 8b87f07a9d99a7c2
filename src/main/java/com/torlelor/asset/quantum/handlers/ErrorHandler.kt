package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.ErrorCodes
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation
import com.torlelor.asset.quantum.core.model.message.operation.Equipment
import com.torlelor.asset.quantum.core.model.state.playback.Frames

/**
 * The error stateChangeHandler is responsible for dealing with error data...
 */
class ErrorHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : EventHandler("error", data, options) {

    override fun handleState(visit: Visit, state: State) {

        // These defaults only fill values the caller left null.
        message?.let {
            it.triggeredBy = it.triggeredBy ?: "application"
            it.category = it.category ?: "error"
        }

        application?.error?.let { error ->
            if (error.errorCode == null) {
                error.errorCode = ErrorCodes.UNKNOWN.value
            }
        }

        // An error event always ends up with an operation, and success is false unless the caller
        // set it.
        if (operation == null) {
            operation = Operation()
        }
        operation?.let {
            if (it.success == null) {
                it.success = false
            }

            // Equipment is built from the event data every time. An existing equipment is merged
            // with it rather than replaced.
            val equipmentModel = Equipment(data)

            if (it.equipment == null) {
                it.equipment = equipmentModel
            } else {
                it.equipment?.merge(equipmentModel)
            }
        }
    }

    /**
     * copies the frame data passed in with the error onto the playback state
     */
    override fun afterStateChange() {
        super.afterStateChange()
        // Frame data is copied after the state change. With no playback object on the state,
        // nothing is written.
        if (Frames.shouldPopulate(data)) {
            val frames = Frames(data)
            // if we have no frames object, assign the frames we just made
            if (state?.playback?.frames == null) {
                state?.playback?.frames = frames
            } else {
                // if frames exist merge just the 2 fields we support in error...
                state?.playback?.frames?.let { playbackFrames ->
                    frames.droppedFrames?.toInt()?.let {
                        // Only droppedFrames and frameRate are merged onto existing frames, both
                        // narrowed to Int. A null incoming value leaves the existing one as it is.
                        playbackFrames.droppedFrames = it
                    }
                    frames.frameRate?.let {
                        playbackFrames.frameRate = it.toInt()
                    }
                }
            }
        }
    }

}
