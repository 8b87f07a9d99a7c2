/*
 * Exception subclass that carries only a message and no cause.
 */
package com.velbelix.media3

class VideoCodecError(message: String) : Exception(message)
