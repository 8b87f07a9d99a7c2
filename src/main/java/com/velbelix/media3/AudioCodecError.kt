/*
 * Exception type whose message describes an audio codec failure.
 */
package com.velbelix.media3

class AudioCodecError constructor(message: String) : Exception(message)
