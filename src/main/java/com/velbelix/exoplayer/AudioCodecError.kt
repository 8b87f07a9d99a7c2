package com.velbelix.exoplayer

/**
 * An error in the audio media codec.
 */
class AudioCodecError(message: String) : Exception(message)
