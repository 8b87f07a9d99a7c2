/*
 * Playback error record holding a message plus an optional error type, error causes, client code
 * and exception. A secondary constructor derives the error type from the stream type.
 */
package com.velbelix.agency.quantum.data

import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.agency.quantum.data.QuantumPlaybackError.QuantumPlaybackExitByAppError
import com.velbelix.agency.quantum.data.QuantumPlaybackError.QuantumPlaybackFailureError

/**
 * Only message and errorType are read-only. The cause fields are var, so callers can fill or
 * replace them after the object is built.
 */
data class PlaybackError (
        val message: String,
        val errorType: PlaybackErrorType? = null,
        var quantumError: QuantumPlaybackExitByAppError? = null,
        var quantumFailureError: QuantumPlaybackFailureError? = null,
        var clientErrorCode: Int? = null,
        var playerError: Error? = null,
        var exception: Exception? = null
) {
    /**
     * Maps StreamType.VOD to PlaybackErrorType.VOD, code VP. Any other stream type becomes LINEAR,
     * code LP, so a new stream type would be reported as linear.
     */
    constructor(
            message: String,
            streamType:StreamType,
            quantumError: QuantumPlaybackExitByAppError? = null,
            quantumFailureError: QuantumPlaybackFailureError? = null,
            clientErrorCode: Int? = null,
            playerError: Error? = null,
            exception: Exception? = null
    ) : this(
            message,
            if(streamType == StreamType.VOD) PlaybackErrorType.VOD else PlaybackErrorType.LINEAR,
            quantumError,
            quantumFailureError,
            clientErrorCode,
            playerError,
            exception
    )
}
