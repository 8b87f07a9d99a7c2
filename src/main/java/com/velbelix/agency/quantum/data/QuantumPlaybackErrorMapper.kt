/*
 * Turns a thrown error and its stream type into a PlaybackError.
 */
package com.velbelix.agency.quantum.data

import com.velbelix.agency.lib.stream.StreamType

interface QuantumPlaybackErrorMapper {
    fun map(error: Throwable, streamType: StreamType): PlaybackError
}
