/*
 * Enumerates the access states a stream can be in.
 */
package com.velbelix.spectrumnews.viewmodel

enum class StreamAuthState {
    UnChecked,
    StreamAvailable,
    WrongTempPass,
    TrialExpired,
    RequiresAuth,
    HasTempPass,
    Retrieving
}
