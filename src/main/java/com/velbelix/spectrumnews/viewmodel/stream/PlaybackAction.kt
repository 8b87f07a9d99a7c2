/*
 * Closed set of results from LiveStreamPlaybackInteractor.evaluate, so a when over PlaybackAction
 * can be exhaustive without an else branch.
 */
package com.velbelix.spectrumnews.viewmodel.stream

import com.velbelix.spectrumnews.data.StreamInfo

sealed class PlaybackAction {
    data object DoNothing : PlaybackAction()

    data class ShowSignIn(
        val isTrialNotStarted: Boolean
    ) : PlaybackAction()

    data object StopForTrialExpiry : PlaybackAction()

    data class HandleWrongTempPass(
        val tempPass: String?
    ) : PlaybackAction()

    /**
     * evaluate sets providerId only on the HasTempPass path, and StreamAvailable leaves it null.
     */
    data class StartLocal(
        val streamInfo: StreamInfo,
        val userInitiatedPlayback: Boolean,
        val providerId: String? = null
    ) : PlaybackAction()

    data class RemotePlayback(
        val streamInfo: StreamInfo,
        val userInitiatedPlayback: Boolean
    ) : PlaybackAction()

    data class ShowUnableToCast(
        val streamInfo: StreamInfo
    ) : PlaybackAction()
}
