package com.velbelix.exoplayer

/**
 * An error in the audio sink.
 */
class AudioSinkError(message: String) : Exception(message)
