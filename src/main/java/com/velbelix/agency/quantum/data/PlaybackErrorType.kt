/*
 * Enum of playback error categories, each with its short code.
 */
package com.velbelix.agency.quantum.data

enum class PlaybackErrorType(val errorType: String) {
    LINEAR("LP"),
    VOD("VP")
}
