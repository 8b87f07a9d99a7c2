package com.velbelix.spectrumnews.viewmodel.error

/**
 * What an error screen shows and what its dismiss button does.
 */
interface ErrorViewModel {
    val title: String
    val instructions: String
    val dismissText: String
    val behavior: ErrorBehavior

    fun dismiss()
}
