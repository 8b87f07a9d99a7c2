/*
 * Exception type whose message describes an audio sink failure.
 */
package com.velbelix.media3

class AudioSinkError constructor(message: String) : Exception(message)
