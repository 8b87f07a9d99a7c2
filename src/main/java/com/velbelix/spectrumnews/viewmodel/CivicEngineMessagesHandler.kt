package com.velbelix.spectrumnews.viewmodel

/**
 * Receives only the tapped message's destination, not the message itself.
 */
interface CivicEngineMessagesHandler {
    fun onMessageClicked(destination: String)
}
