/*
 * Callback that receives the destination string of a clicked civic engine message.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

interface CivicEngineMessagesHandler {
    fun onMessageClicked(destination: String)
}
