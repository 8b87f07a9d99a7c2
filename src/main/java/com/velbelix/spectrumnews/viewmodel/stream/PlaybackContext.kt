/*
 * Immutable snapshot of every condition evaluate reads, handed in whole so the interactor itself
 * holds no session or cast state.
 */
package com.velbelix.spectrumnews.viewmodel.stream

import com.velbelix.spectrumnews.data.StreamInfo

data class PlaybackContext(
    val streamInfo: StreamInfo?,
    val hasStreamException: Boolean,
    val isConnectedToCast: Boolean,
    val isMvpdUser: Boolean,
    val isAppInitiatedSignIn: Boolean,
    val providerId: String?,
    val isTrialNotStarted: Boolean,
    val isLoggedInOrAuthorized: Boolean
)
