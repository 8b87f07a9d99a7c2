/*
 * Turns a stream authorization state and a snapshot of playback conditions into a single
 * PlaybackAction for the caller to carry out. evaluate branches on the state, and the two states
 * that permit playback share evaluatePlayback, which chooses between cast and local playback.
 * Nothing is kept between calls.
 */
package com.velbelix.spectrumnews.viewmodel.stream

import com.velbelix.spectrumnews.data.StreamInfo

class LiveStreamPlaybackInteractor {
    fun evaluate(
        streamAuthState: StreamAuthState,
        playbackContext: PlaybackContext
    ): PlaybackAction {
        return when (streamAuthState) {
            is StreamAuthState.StreamAvailable -> {
                // Playback goes ahead only when stream info is present and no stream exception is
                // recorded; info present with hasStreamException true yields DoNothing. providerId
                // keeps its default of null here.
                if (playbackContext.streamInfo != null && !playbackContext.hasStreamException) {
                    evaluatePlayback(
                        streamInfo = playbackContext.streamInfo,
                        userInitiatedPlayback = streamAuthState.userInitiatedPlayback,
                        playbackContext = playbackContext
                    )
                } else {
                    PlaybackAction.DoNothing
                }
            }

            is StreamAuthState.HasTempPass -> {
                // Only missing stream info blocks playback here; hasStreamException is not
                // consulted, and the context's providerId is forwarded.
                if (playbackContext.streamInfo == null) {
                    PlaybackAction.DoNothing
                } else {
                    evaluatePlayback(
                        streamInfo = playbackContext.streamInfo,
                        userInitiatedPlayback = streamAuthState.userInitiatedPlayback,
                        playbackContext = playbackContext,
                        providerId = playbackContext.providerId
                    )
                }
            }

            is StreamAuthState.WrongTempPass -> {
                // tempPass is null whenever streamInfo is null.
                PlaybackAction.HandleWrongTempPass(
                    tempPass = playbackContext.streamInfo?.tempPass
                )
            }

            is StreamAuthState.TrialExpired -> {
                PlaybackAction.StopForTrialExpiry
            }

            is StreamAuthState.RequiresAuth -> {
                // Sign-in is shown only when all three hold: trial not started, not logged in or
                // authorized, and sign-in not started by the app. If any one fails, the result is
                // DoNothing.
                if (playbackContext.isTrialNotStarted &&
                    !playbackContext.isLoggedInOrAuthorized &&
                    !playbackContext.isAppInitiatedSignIn
                ) {
                    PlaybackAction.ShowSignIn(
                        isTrialNotStarted = true
                    )
                } else {
                    PlaybackAction.DoNothing
                }
            }

            else -> {
                PlaybackAction.DoNothing
            }
        }
    }

    private fun evaluatePlayback(
        streamInfo: StreamInfo,
        userInitiatedPlayback: Boolean,
        playbackContext: PlaybackContext,
        providerId: String? = null
    ): PlaybackAction {
        // Casting takes priority over local playback. While casting, only MVPD users get remote
        // playback, and others get ShowUnableToCast.
        return if (playbackContext.isConnectedToCast) {
            if (playbackContext.isMvpdUser) {
                PlaybackAction.RemotePlayback(
                    streamInfo = streamInfo,
                    userInitiatedPlayback = userInitiatedPlayback
                )
            } else {
                PlaybackAction.ShowUnableToCast(
                    streamInfo = streamInfo
                )
            }
        } else {
            // providerId reaches only the local action because RemotePlayback has no field for it.
            PlaybackAction.StartLocal(
                streamInfo = streamInfo,
                userInitiatedPlayback = userInitiatedPlayback,
                providerId = providerId
            )
        }
    }
}
