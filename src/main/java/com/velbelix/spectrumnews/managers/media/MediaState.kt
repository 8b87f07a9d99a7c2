/*
 * Models media playback as a state machine of immutable states, each pairing the current MediaItem
 * with the MediaPlayerType that shows it. onMediaEvent maps a MediaEvent to the next state, or to
 * null when the event has no transition from the current state. Playback events change the kind of
 * state through small private to... helpers, which decide how the item's didStartPlayback flag and
 * the two retry flags carry over. Player-type events (background, fullscreen, picture-in-picture,
 * remote) copy the current state with a new type. The many is... properties derive booleans from
 * the state kind, the item subtype and the player type. The only mutable data are the
 * lastMediaPlayerType and switchingToRemote fields on each instance.
 */
package com.velbelix.spectrumnews.managers.media

import com.google.android.gms.cast.MediaStatus

/**
 * No subclass passes either constructor field, so every new state, including each data-class
 * copy(), starts with lastMediaPlayerType null. Only updateMediaPlayerType writes a saved type,
 * and only onto the Paused or Playing copy it returns. The saved type therefore lasts only until
 * the next transition builds a fresh instance.
 */
sealed class MediaState(
    var lastMediaPlayerType: MediaPlayerType? = null,
    private var switchingToRemote: Boolean = false
) {

    /**
     * bufferingPercentage is set only by the podcast buffering-progress event. afterBrokenStream
     * and retrying are carried in from Playing or Retrying so that BufferComplete can hand them
     * back to Playing.
     */
    data class Buffering(
        val item: MediaItem,
        val playerType: MediaPlayerType,
        val bufferingPercentage: Int? = null,
        val afterBrokenStream: Boolean = false,
        val retrying: Boolean = false
    ) : MediaState()
    /**
     * Singleton with no item or player type; most derived properties report false or null for it.
     * onMediaEvent moves away from it only on LoadMedia, SelectPodcast, RemoteMediaPlaying or a
     * recognised RemotePlayerStateUpdated.
     */
    data object Uninitialized : MediaState()
    /**
     * error may be null. Only LoadingFailed from Loading and PlaybackFailed from Playing create a
     * new Error; other events only copy an existing one.
     */
    data class Error(
        val item: MediaItem,
        val playerType: MediaPlayerType,
        val error: Exception? = null
    ) : MediaState()

    /**
     * LoadMedia enters this from any state, and a Cast status of PLAYER_STATE_LOADING does too;
     * the item keeps whatever didStartPlayback it had.
     */
    data class Loading(
        val item: MediaItem,
        val playerType: MediaPlayerType,
    ) : MediaState()

    /**
     * Entered from Playing on Pause, or from a remote PLAYER_STATE_PAUSED status.
     */
    data class Paused(
        val item: MediaItem,
        val playerType: MediaPlayerType
    ) : MediaState()

    /**
     * retrying marks playback that resumed through the Retrying state. afterBrokenStream
     * additionally marks that the stream had already started before that retry.
     */
    data class Playing(
        val item: MediaItem,
        val playerType: MediaPlayerType,
        val afterBrokenStream: Boolean = false,
        val retrying: Boolean = false
    ) : MediaState()

    /**
     * afterBrokenStream records whether the item had started playing before the retry. The item's
     * own didStartPlayback is cleared on entry, so the fact is kept only here.
     */
    data class Retrying(
        val item: MediaItem,
        val playerType: MediaPlayerType,
        val afterBrokenStream: Boolean = false
    ) : MediaState()

    /**
     * New selections come from SelectPodcast, with a podcast item and MiniMediaController. Several
     * player-type checks (isPipManual, isFullscreen, isItemRemote and others) give false for this
     * state whatever its type.
     */
    data class Selected(
        val item: MediaItem,
        val playerType: MediaPlayerType
    ) : MediaState()

    /**
     * contentEnded tells an end of content apart from a Stop or a podcast stop; isEndOfContent and
     * didStartPlayingOrEndOfContent read it.
     */
    data class Stopped(
        val item: MediaItem,
        val playerType: MediaPlayerType,
        val contentEnded: Boolean = false
    ) : MediaState()

    /**
     * Returns the next state for event, or null when this state has no transition for it. Some
     * events instead return this unchanged, such as StopIfLocal on a remote state, or
     * RemoteSessionEnding. Reset, ResetIfLocal and UpdateRemote also write fields on the receiver
     * itself.
     */
    fun onMediaEvent(event: MediaEvent): MediaState? {
        return when (event) {
            is MediaEvent.BackgroundMedia -> updateMediaPlayerType(mediaPlayerType = MediaPlayerType.Background)
            is MediaEvent.BufferStart -> {
                // Loading enters Buffering with both flags clear, and Playing carries its retry
                // flags. Retrying passes afterBrokenStream and forces retrying to true.
                when (this@MediaState) {
                    is Loading -> toBuffering()
                    is Playing -> toBuffering()
                    is Retrying -> toBuffering(afterBrokenStream)
                    else -> null
                }
            }

            is MediaEvent.BufferComplete -> {
                // Completion resumes Playing, marks the item started and keeps both flags. For
                // example, Buffering(retrying=true, afterBrokenStream=false) becomes a Playing
                // state with the same two values.
                when (this@MediaState) {
                    is Buffering -> toPlaying(afterBrokenStream, retrying)
                    else -> null
                }
            }

            is MediaEvent.ContentEnded -> {
                // Every state with an item ends as Stopped with contentEnded true. Buffering,
                // Paused and Error also clear the item's didStartPlayback through their toStopped
                // helpers. Loading, Playing, Retrying, Selected and Stopped keep the item as it
                // was.
                when (this@MediaState) {
                    is Buffering -> toStopped(true)
                    is Playing -> toStopped(true)
                    is Paused -> toStopped(true)
                    is Error -> toStopped(true)
                    is Loading -> toStopped(true)
                    is Selected -> toStopped(true)
                    is Stopped -> toStopped(true)
                    is Retrying -> toStopped(true)
                    is Uninitialized -> null
                }
            }

            is MediaEvent.ForegroundMedia -> updateMediaPlayerType(mediaPlayerType = lastMediaPlayerType ?: MediaPlayerType.Default)
            is MediaEvent.LoadingFailed -> {
                // Only a Loading state can fail to load; the error, possibly null, goes into the
                // Error state.
                when (this@MediaState) {
                    is Loading -> toError(event.error)
                    else -> null
                }
            }

            is MediaEvent.LoadMedia -> Loading(event.item, event.playerType)
            is MediaEvent.OnRetrying -> {
                // Entering Retrying clears didStartPlayback on the item and moves the old value
                // into afterBrokenStream. For example, a Playing item that had started gives
                // Retrying(afterBrokenStream=true), and a Loading item that never started gives
                // afterBrokenStream=false. Retrying, Selected, Stopped and Uninitialized yield
                // null.
                when (this@MediaState) {
                    is Buffering -> toRetrying()
                    is Error -> toRetrying()
                    is Loading -> toRetrying()
                    is Paused -> toRetrying()
                    is Playing -> toRetrying()
                    else -> null
                }
            }
            is MediaEvent.Pause -> {
                // Only Playing can pause; a pause in any other state yields null.
                when (this@MediaState) {
                    is Playing -> toPaused()
                    else -> null
                }
            }
            is MediaEvent.PlaybackFailed -> {
                // Only Playing moves to Error on a playback failure; for example, a failure while
                // Buffering yields null.
                when (this@MediaState) {
                    is Playing -> toError(event.error)
                    else -> null
                }
            }
            is MediaEvent.PlaybackStarted -> {
                // Each source marks the item started. Buffering keeps its retry flags, and
                // Retrying keeps afterBrokenStream and sets retrying to true. Loading, Paused,
                // Error and Selected start with both flags false. A start while already Playing,
                // Stopped or Uninitialized yields null.
                when (this@MediaState) {
                    is Buffering -> Playing(
                        item = item.updateDidStartPlayback(true),
                        playerType = playerType,
                        afterBrokenStream = afterBrokenStream,
                        retrying = retrying
                    )

                    is Loading -> Playing(item.updateDidStartPlayback(true), playerType)
                    is Paused -> toPlaying()
                    is Error -> toPlaying()
                    is Retrying -> toPlaying(afterBrokenStream)
                    is Selected -> toPlaying()
                    else -> null
                }
            }

            is MediaEvent.Reset -> {
                // Clears the saved type on the outgoing instance; the Uninitialized singleton
                // becomes the new state.
                lastMediaPlayerType = null
                Uninitialized
            }
            is MediaEvent.ResetIfLocal -> {
                // isLocal is false for Uninitialized and for any Remote player type. A remote
                // session therefore keeps its state, returned as the same instance rather than as
                // null.
                if (isLocal) {
                    lastMediaPlayerType = null
                    Uninitialized
                } else this@MediaState
            }
            is MediaEvent.ResetRetrying -> {
                // Clears the retry marks; states without them come back unchanged rather than as
                // null.
                resetRetrying()
            }
            is MediaEvent.SelectPodcast -> Selected(
                MediaItem.Podcast(event.podcastEpisode),
                MediaPlayerType.MiniMediaController
            )
            is MediaEvent.Stop -> {
                // A stop never sets contentEnded. Retrying, Selected, Stopped and Uninitialized
                // have no stop transition and yield null.
                when (this@MediaState) {
                    is Buffering -> toStopped()
                    is Playing -> toStopped()
                    is Paused -> toStopped()
                    is Error -> toStopped()
                    is Loading -> toStopped()
                    else -> null
                }
            }
            is MediaEvent.StopIfLocal -> {
                // The early return leaves onMediaEvent itself, giving back this unchanged for
                // remote or Uninitialized states. The local branch below mirrors Stop.
                if (!isLocal) return this@MediaState
                when (this@MediaState) {
                    is Buffering -> toStopped()
                    is Playing -> toStopped()
                    is Paused -> toStopped()
                    is Error -> toStopped()
                    is Loading -> toStopped()
                    else -> null
                }
            }

            is MediaEvent.UpdateFullscreen -> {
                // Leaving fullscreen restores the type saved on this instance, or Default when
                // none was saved.
                updateMediaPlayerType(
                    mediaPlayerType = if (event.isFullscreen) MediaPlayerType.Fullscreen
                    else lastMediaPlayerType ?: MediaPlayerType.Default
                )
            }
            is MediaEvent.UpdateInAppPictureInPicture -> {
                // isManual is carried into the in-app picture-in-picture type; leaving it restores
                // the saved type in the same way as fullscreen does.
                updateMediaPlayerType(
                    mediaPlayerType = if (event.isPictureInPicture) MediaPlayerType.InAppPictureInPicture(
                        event.isManual
                    )
                    else lastMediaPlayerType ?: MediaPlayerType.Default
                )
            }
            is MediaEvent.UpdatePictureInPicture -> {
                // Unlike the two branches above, leaving system picture-in-picture always goes to
                // Default and ignores lastMediaPlayerType.
                updateMediaPlayerType(
                    mediaPlayerType = if (event.isPictureInPicture) MediaPlayerType.PictureInPicture(
                        event.isManual
                    )
                    else MediaPlayerType.Default
                )
            }
            is MediaEvent.UpdatePlayerType -> {
                // Any type given goes through the same path, so Paused and Playing still save
                // their old type.
                updateMediaPlayerType(mediaPlayerType = event.mediaPlayerType)
            }
            is MediaEvent.UpdateRemote -> {
                // The flag is written on the outgoing instance, not on the copy returned below.
                switchingToRemote = event.isRemote
                // Remote() uses its default arguments here. Caption and mute values are filled in
                // only where RemotePlayerStateUpdated builds its own Remote type.
                val playerType = if (event.isRemote) MediaPlayerType.Remote()
                else lastMediaPlayerType ?: MediaPlayerType.Default
                // The kind of state is kept and only the type changes. This calls copy() directly,
                // so no previous type is saved, and Uninitialized yields null.
                when (this@MediaState) {
                    is Buffering -> copy(playerType = playerType)
                    is Error -> copy(playerType = playerType)
                    is Loading -> copy(playerType = playerType)
                    is Paused -> copy(playerType = playerType)
                    is Playing -> copy(playerType = playerType)
                    is Retrying -> copy(playerType = playerType)
                    is Selected -> copy(playerType = playerType)
                    is Stopped -> copy(playerType = playerType)
                    is Uninitialized -> null
                }
            }
            is MediaEvent.RemoteSessionEnding -> this@MediaState
            is MediaEvent.RemoteMediaPlaying -> Playing(event.item, event.playerType)
            is MediaEvent.UpdatePodcastBufferingProgress -> {
                // Progress for a non-podcast item, or for Uninitialized, leaves the state
                // unchanged.
                val isItemPodcast = when (this) {
                    is Buffering -> item is MediaItem.Podcast
                    is Error -> item is MediaItem.Podcast
                    is Loading -> item is MediaItem.Podcast
                    is Paused -> item is MediaItem.Podcast
                    is Playing -> item is MediaItem.Podcast
                    is Retrying -> item is MediaItem.Podcast
                    is Selected -> item is MediaItem.Podcast
                    is Stopped -> item is MediaItem.Podcast
                    is Uninitialized -> false
                }
                if (!isItemPodcast) this@MediaState
                else {
                    val percentage = event.percentage
                    // Most podcast states become Buffering with the new percentage and both retry
                    // flags reset. For example, a podcast Playing(retrying=true) with percentage
                    // 40 becomes Buffering(bufferingPercentage=40, retrying=false). Paused and
                    // Selected podcasts yield null.
                    when (this) {
                        is Buffering -> Buffering(item, playerType, percentage)
                        is Error -> Buffering(item, playerType, percentage)
                        is Loading -> Buffering(item, playerType, percentage)
                        is Playing -> Buffering(item, playerType, percentage)
                        is Retrying -> Buffering(item, playerType, percentage)
                        is Stopped -> Buffering(item, playerType, percentage)
                        else -> null
                    }
                }
            }

            is MediaEvent.PodcastStopped -> {
                // The same podcast check as above applies; non-podcast states come back unchanged.
                val isItemPodcast = when (this) {
                    is Buffering -> item is MediaItem.Podcast
                    is Error -> item is MediaItem.Podcast
                    is Loading -> item is MediaItem.Podcast
                    is Paused -> item is MediaItem.Podcast
                    is Playing -> item is MediaItem.Podcast
                    is Retrying -> item is MediaItem.Podcast
                    is Selected -> item is MediaItem.Podcast
                    is Stopped -> item is MediaItem.Podcast
                    is Uninitialized -> false
                }
                if (!isItemPodcast) this@MediaState
                else {
                    // This branch is reached only when an item is present, so mediaPlayerType is
                    // non-null here; None only satisfies the nullable type.
                    val type = mediaPlayerType ?: MediaPlayerType.None
                    val podcast = mediaItem as? MediaItem.Podcast
                    // The stopped state holds the podcast item with its episode copied at the stop position.
                    podcast?.let {
                        // A null position is stored as 0. The new Stopped state keeps contentEnded
                        // false.
                        val episode = it.podcastEpisode.copy(previousProgress = event.positionMilliseconds ?: 0)
                        Stopped(it.copy(podcastEpisode = episode), type)
                    }
                }
            }
            is MediaEvent.RemotePlayerStateUpdated -> {
                // This is rebuilt on every status update from the event's caption and mute values,
                // so it replaces any Remote type already held.
                val playerType = MediaPlayerType.Remote(
                    event.isClosedCaptionsEnabled,
                    event.isMuted
                )
                // The Cast player state picks the new state outright, with the event's item,
                // whatever the current state is. Any other value, such as PLAYER_STATE_IDLE, keeps
                // the current state.
                when (event.playerState) {
                    MediaStatus.PLAYER_STATE_BUFFERING -> Buffering(event.item, playerType)
                    MediaStatus.PLAYER_STATE_LOADING -> Loading(event.item, playerType)
                    MediaStatus.PLAYER_STATE_PAUSED -> Paused(event.item, playerType)
                    MediaStatus.PLAYER_STATE_PLAYING -> Playing(event.item, playerType)
                    else -> this@MediaState
                }
            }

            is MediaEvent.ProgressUpdated -> {
                // Only Uninitialized lacks an item, and it is returned unchanged. Every other
                // state is copied with its item's progress updated, keeping its kind and its
                // flags.
                val item = mediaItem ?: return this@MediaState
                when (this) {
                    is Buffering -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Error -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Loading -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Paused -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Playing -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Retrying -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Selected -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Stopped -> copy(
                        item = item.updateProgress(
                            event.positionMilliseconds,
                            event.durationMilliseconds
                        )
                    )

                    is Uninitialized -> this
                }
            }
        }
    }

    /**
     * Reads the didStartPlayback flag that the to... helpers set on the item; Uninitialized
     * reports false.
     */
    fun didStartPlaying() = when (this) {
        is Buffering -> item.didStartPlayback
        is Error -> item.didStartPlayback
        is Loading -> item.didStartPlayback
        is Paused -> item.didStartPlayback
        is Playing -> item.didStartPlayback
        is Retrying -> item.didStartPlayback
        is Selected -> item.didStartPlayback
        is Stopped -> item.didStartPlayback
        is Uninitialized -> false
    }

    /**
     * A Stopped state counts only if its content ended, even when its item had started. Playing
     * always counts, and every other state falls back to the item flag. For example,
     * Stopped(contentEnded=false) with a started item gives false.
     */
    fun didStartPlayingOrEndOfContent() = when (this) {
        is Stopped -> contentEnded
        is Playing -> true
        else -> didStartPlaying()
    }

    /**
     * True only on a change from Playing or Paused into Stopped or Uninitialized. States hold no
     * history, so the caller supplies the earlier state.
     */
    fun didStopPlaying(previousMediaState: MediaState) =
        (this is Stopped || this is Uninitialized) && (previousMediaState.isPlaying || previousMediaState.isPaused)

    val isBuffering get() = this is Buffering

    val isBufferingOrLoading get() = this is Buffering || this is Loading

    val isEndOfContent get() = this is Stopped && contentEnded

    /**
     * Smart casts let isManual be read once the type check passes; a state that is not in in-app
     * picture-in-picture gives false.
     */
    val isInAppPipManual
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Error -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Loading -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Paused -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Playing -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Retrying -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Selected -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Stopped -> playerType is MediaPlayerType.InAppPictureInPicture && playerType.isManual
            is Uninitialized -> false
        }

    /**
     * isItemRemote is false for Selected, so a remote selection never counts; remote Retrying and
     * Error states do not count either.
     */
    val isItemPlayingOrLoadingRemotely get() = isItemRemote && (isPlaying || isPaused || isLoading || isBuffering)

    /**
     * Uninitialized is not local, so it never matches.
     */
    val isLivePlayingOrBufferingLocal get() = isLive && isLocal && isPlayingOrBuffering

    /**
     * isItemRemote treats Selected as not remote, but the Playing check already excludes Selected
     * here.
     */
    val isLivePlayingRemote get() = this is Playing && isLive && isItemRemote

    val isLiveStoppedRemote get() = this is Stopped && isLive && isItemRemote

    val isLoading get() = this is Loading

    val isLoadingOrBufferingOrPlaying
        get() =
            this is Playing || this is Buffering || this is Loading

    /**
     * Uninitialized is neither local nor remote. Every other state is local unless its type is
     * Remote, so the Background and picture-in-picture types count as local.
     */
    val isLocal
        get() = when (this) {
            is Buffering -> playerType !is MediaPlayerType.Remote
            is Error -> playerType !is MediaPlayerType.Remote
            is Loading -> playerType !is MediaPlayerType.Remote
            is Paused -> playerType !is MediaPlayerType.Remote
            is Playing -> playerType !is MediaPlayerType.Remote
            is Retrying -> playerType !is MediaPlayerType.Remote
            is Selected -> playerType !is MediaPlayerType.Remote
            is Stopped -> playerType !is MediaPlayerType.Remote
            is Uninitialized -> false
        }

    val isPaused get() = this is Paused

    /**
     * A paused or stopped state whose type is Background is excluded. The Vod and podcast variants
     * built on this property share that exclusion.
     */
    val isPausedOrStopped
        get() = when (this) {
            is Paused -> playerType != MediaPlayerType.Background
            is Stopped -> playerType != MediaPlayerType.Background
            else -> false
        }

    /**
     * Selected and Uninitialized give false whatever their type.
     */
    val isPipManual
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Error -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Loading -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Paused -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Playing -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Retrying -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            is Stopped -> playerType is MediaPlayerType.PictureInPicture && playerType.isManual
            else -> false
        }

    val isPlayingInForeground
        get() = this is Playing && playerType != MediaPlayerType.Background

    val isPlayingInBackground
        get() = this is Playing && playerType == MediaPlayerType.Background

    val isPodcastPaused
        get() = this is Paused && isPodcast

    val isPodcastPlaying
        get() = this is Playing && isPodcast

    val isPodcastPlayingLocal
        get() = isPodcast && isPlayingLocal

    val isPodcastLoadingOrBufferingOrPlayingLocal
        get() = isLocal && isPodcast && isLoadingOrBufferingOrPlaying

    val isPodcastNotStoppedLocal
        get() = isLocal && isPodcast && !isStopped

    val isPodcastPausedOrStoppedLocal
        get() = isLocal && isPodcast && isPausedOrStopped

    /**
     * Uses isRemote, which counts Selected, unlike isItemRemote; Selected still fails the playing,
     * loading and buffering checks.
     */
    val isPodcastPlayingOrLoadingRemote
        get() = isPodcast && isRemote && (isPlaying || isLoading || isBuffering)

    /**
     * The leading Playing check means that only the Playing branch of the when can decide the
     * result.
     */
    val isPodcastPlayingInExpandedController
        get() = this is Playing && isPodcast && when (this@MediaState) {
            is Buffering -> playerType is MediaPlayerType.ExpandedMediaController
            is Error -> playerType is MediaPlayerType.ExpandedMediaController
            is Loading -> playerType is MediaPlayerType.ExpandedMediaController
            is Paused -> playerType is MediaPlayerType.ExpandedMediaController
            is Playing -> playerType is MediaPlayerType.ExpandedMediaController
            is Retrying -> playerType is MediaPlayerType.ExpandedMediaController
            is Stopped -> playerType is MediaPlayerType.ExpandedMediaController
            else -> false
        }

    val isPodcastPlayingInMiniController
        get() = this is Playing && isPodcast && when (this@MediaState) {
            is Buffering -> playerType is MediaPlayerType.MiniMediaController
            is Error -> playerType is MediaPlayerType.MiniMediaController
            is Loading -> playerType is MediaPlayerType.MiniMediaController
            is Paused -> playerType is MediaPlayerType.MiniMediaController
            is Playing -> playerType is MediaPlayerType.MiniMediaController
            is Retrying -> playerType is MediaPlayerType.MiniMediaController
            is Stopped -> playerType is MediaPlayerType.MiniMediaController
            else -> false
        }

    /**
     * This is not limited to Playing, but Selected is excluded. A fresh SelectPodcast state with
     * MiniMediaController therefore gives false here.
     */
    val isPodcastInMiniController
        get() = isPodcast && when (this@MediaState) {
            is Buffering -> playerType is MediaPlayerType.MiniMediaController
            is Error -> playerType is MediaPlayerType.MiniMediaController
            is Loading -> playerType is MediaPlayerType.MiniMediaController
            is Paused -> playerType is MediaPlayerType.MiniMediaController
            is Playing -> playerType is MediaPlayerType.MiniMediaController
            is Retrying -> playerType is MediaPlayerType.MiniMediaController
            is Stopped -> playerType is MediaPlayerType.MiniMediaController
            else -> false
        }

    val isPodcastSelected
        get() = isPodcast && this is Selected

    val isPodcastStopped
        get() = isPodcast && this is Stopped

    fun hasPodcastErrored() = isPodcast && this is Error

    val isPlaying get() = this is Playing

    /**
     * Playing again, after a start, a pause or a stall.
     */
    val isResumed get() = this is Playing

    val isPlayingLocal get() = this is Playing && playerType !is MediaPlayerType.Remote

    val isPlayingOrBuffering get() = this is Playing || this is Buffering

    val isPlayingRemote get() = this is Playing && playerType is MediaPlayerType.Remote

    /**
     * Reads the caption flag of a Remote type. A Remote() built by UpdateRemote carries that
     * constructor's default value.
     */
    val isRemoteClosedCaptionsEnabled get() =
        when (this) {
            is Playing -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Buffering -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Error -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Loading -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Paused -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Retrying -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Selected -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Stopped -> playerType is MediaPlayerType.Remote && playerType.isClosedCaptionsEnabled
            is Uninitialized -> false
        }

    /**
     * Counts Selected, unlike the private isItemRemote.
     */
    val isRemote
        get() = when (this) {
            is Playing -> playerType is MediaPlayerType.Remote
            is Buffering -> playerType is MediaPlayerType.Remote
            is Error -> playerType is MediaPlayerType.Remote
            is Loading -> playerType is MediaPlayerType.Remote
            is Paused -> playerType is MediaPlayerType.Remote
            is Retrying -> playerType is MediaPlayerType.Remote
            is Selected -> playerType is MediaPlayerType.Remote
            is Stopped -> playerType is MediaPlayerType.Remote
            is Uninitialized -> false
        }

    /**
     * Reads the mute flag that RemotePlayerStateUpdated sets when it builds the Remote type.
     */
    val isRemoteMuted
        get() = when (this) {
            is Playing -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Buffering -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Error -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Loading -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Paused -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Retrying -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Selected -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Stopped -> playerType is MediaPlayerType.Remote && playerType.isMuted
            is Uninitialized -> false
        }

    /**
     * Retrying always counts. Buffering and Playing count only while the flag carried over from
     * Retrying is set.
     */
    val isRetrying
        get() = when (this) {
            is Buffering -> retrying
            is Playing -> retrying
            is Retrying -> true
            else -> false
        }

    /**
     * Buffering and Playing need both flags set, while for Retrying afterBrokenStream alone
     * decides.
     */
    val isRetryingAfterBrokenStream
        get() = when (this) {
            is Buffering -> retrying && afterBrokenStream
            is Playing -> retrying && afterBrokenStream
            is Retrying -> afterBrokenStream
            else -> false
        }

    /**
     * && binds tighter than ||, so this reads as (Stopped and remote) or Uninitialized.
     */
    val isRemoteItemStoppedOrUninitialized
        get() = this is Stopped && isItemRemote || isUninitialized


    val isStopped get() = this is Stopped

    val isUninitialized get() = this is Uninitialized

    /**
     * Podcasts are neither Live nor Vod, so they never count as video.
     */
    val isVideo get() = isLive || isVod

    val isVodLocal get() = isVod && isLocal

    val isVodEndOfContent get() = isEndOfContent && isVod

    val isVodPausedOrStopped get() = isPausedOrStopped && isVod

    val isVodPausedOrStoppedLocal get() = isLocal && isVod && isPausedOrStopped

    val isVodPlaying get() = this is Playing && isVod

    val isVodPlayingLocal get() = isVod && isPlayingLocal

    val isVodNonStoppedLocal get() = isVod && isLocal && !isStopped

    val isVodPlayingRemote get() = this is Playing && isVod && isRemote

    /**
     * Swaps the player type while keeping the kind of state; Uninitialized comes back as the same
     * instance. BackgroundMedia, ForegroundMedia, fullscreen, picture-in-picture and
     * UpdatePlayerType all pass through here. ForegroundMedia reads back the lastMediaPlayerType
     * that this method writes.
     */
    @Suppress("ComplexMethod")
    private fun updateMediaPlayerType(mediaPlayerType: MediaPlayerType): MediaState? =
        when (this@MediaState) {
            is Buffering -> copy(playerType = mediaPlayerType)
            is Error -> copy(playerType = mediaPlayerType)
            is Loading -> copy(playerType = mediaPlayerType)
            is Paused -> {
                // The outgoing type is saved on the copy so that a later foreground or exit can
                // restore it. For example, Playing(Fullscreen) sent to Background carries
                // lastMediaPlayerType=Fullscreen, and ForegroundMedia then returns
                // Playing(Fullscreen). A Background old type is never saved.
                val playerTypeToSave = playerType
                copy(playerType = mediaPlayerType).also {
                    it.lastMediaPlayerType = if (playerTypeToSave == MediaPlayerType.Background) {
                        it.lastMediaPlayerType
                    } else playerTypeToSave

                }
            }

            is Playing -> {
                // Follows the same saving rule as Paused.
                val playerTypeToSave = playerType
                copy(playerType = mediaPlayerType).also {
                    it.lastMediaPlayerType = if (playerTypeToSave == MediaPlayerType.Background) {
                        it.lastMediaPlayerType
                    } else playerTypeToSave
                }
            }

            is Retrying -> copy(playerType = mediaPlayerType)
            is Selected -> copy(playerType = mediaPlayerType)
            is Stopped -> copy(playerType = mediaPlayerType)
            is Uninitialized -> this@MediaState
        }


    /**
     * Retrying keeps its kind and only loses afterBrokenStream; states without flags are returned
     * unchanged.
     */
    private fun MediaState.resetRetrying(): MediaState? = when (this) {
        is Buffering -> copy(retrying = false, afterBrokenStream = false)
        is Playing -> copy(retrying = false, afterBrokenStream = false)
        is Retrying -> copy(afterBrokenStream = false)
        else -> this
    }

    /**
     * Tests the item's subtype through a reified type parameter; Uninitialized gives false.
     */
    private inline fun <reified T : MediaItem> isItemType(): Boolean {
        return when (this@MediaState) {
            is Buffering -> item is T
            is Error -> item is T
            is Loading -> item is T
            is Paused -> item is T
            is Playing -> item is T
            is Retrying -> item is T
            is Selected -> item is T
            is Stopped -> item is T
            is Uninitialized -> false
        }
    }

    /**
     * Unlike isItemType, Selected always gives false here.
     */
    private inline fun <reified T : MediaPlayerType> isPlayerType(): Boolean {
        return when (this@MediaState) {
            is Buffering -> playerType is T
            is Error -> playerType is T
            is Loading -> playerType is T
            is Paused -> playerType is T
            is Playing -> playerType is T
            is Retrying -> playerType is T
            is Stopped -> playerType is T
            is Uninitialized -> false
            is Selected -> false
        }
    }

    /**
     * Marks the item started. The flags come from the caller, which passes the Buffering state's
     * own values.
     */
    private fun Buffering.toPlaying(
        afterBrokenStream: Boolean = false,
        retrying: Boolean = false
    ) = Playing(
        item.updateDidStartPlayback(true),
        playerType,
        afterBrokenStream = afterBrokenStream,
        retrying = retrying
    )

    /**
     * The started flag moves from the item into afterBrokenStream and is cleared on the item, so a
     * later start is recorded afresh. The Loading, Paused, Playing and Error versions below follow
     * the same rule.
     */
    private fun Buffering.toRetrying(): Retrying {
        val didStartPlayback = this.item.didStartPlayback
        return Retrying(
            this.item.updateDidStartPlayback(false),
            this.playerType,
            afterBrokenStream = didStartPlayback
        )
    }

    /**
     * An end of content clears the started flag, so a started item reaching ContentEnded is stored
     * with didStartPlayback false; a plain stop keeps the flag. Paused and Error use the same
     * rule.
     */
    private fun Buffering.toStopped(contentEnded: Boolean = false): Stopped {
        val didStartPlayback = if (contentEnded) false else item.didStartPlayback
        return Stopped(item.updateDidStartPlayback(didStartPlayback), playerType, contentEnded)
    }

    private fun Loading.toRetrying(): Retrying {
        val didStartPlayback = this.item.didStartPlayback
        return Retrying(
            this.item.updateDidStartPlayback(false),
            this.playerType,
            afterBrokenStream = didStartPlayback
        )
    }

    private fun Paused.toRetrying(): Retrying {
        val didStartPlayback = this.item.didStartPlayback
        return Retrying(
            this.item.updateDidStartPlayback(false),
            this.playerType,
            afterBrokenStream = didStartPlayback
        )
    }

    private fun Playing.toRetrying(): Retrying {
        val didStartPlayback = this.item.didStartPlayback
        return Retrying(
            this.item.updateDidStartPlayback(false),
            this.playerType,
            afterBrokenStream = didStartPlayback
        )
    }

    private fun Error.toRetrying(): Retrying {
        val didStartPlayback = this.item.didStartPlayback
        return Retrying(
            this.item.updateDidStartPlayback(false),
            this.playerType,
            afterBrokenStream = didStartPlayback
        )
    }

    private fun Error.toStopped(contentEnded: Boolean = false): Stopped {
        val didStartPlayback = if (contentEnded) false else item.didStartPlayback
        return Stopped(item.updateDidStartPlayback(didStartPlayback), playerType, contentEnded)
    }

    private fun Loading.toBuffering() = Buffering(item, playerType)

    private fun Loading.toError(error: Exception?) = Error(item, playerType, error)


    /**
     * Unlike the Buffering, Paused and Error versions, this stores the item as it is, even at the
     * end of content.
     */
    private fun Loading.toStopped(isEndOfContent: Boolean = false) =
        Stopped(item, playerType, isEndOfContent)

    private fun Loading.toPlaying() = Playing(item.updateDidStartPlayback(true), playerType)

    private fun Paused.toPlaying() = Playing(item.updateDidStartPlayback(true), playerType)

    private fun Paused.toStopped(isEndOfContent: Boolean = false): Stopped {
        val didStartPlayback = if (isEndOfContent) false else item.didStartPlayback
        return Stopped(item.updateDidStartPlayback(didStartPlayback), playerType, isEndOfContent)
    }


    private fun Error.toPlaying() = Playing(item.updateDidStartPlayback(true), playerType)

    /**
     * retrying is always true here, and afterBrokenStream comes from the caller.
     */
    private fun Retrying.toBuffering(afterBrokenStream: Boolean = false): Buffering =
        Buffering(
            item = item,
            playerType = playerType,
            afterBrokenStream = afterBrokenStream,
            retrying = true
        )

    /**
     * Marks the item started and keeps retrying true, so isRetrying stays set until ResetRetrying.
     */
    private fun Retrying.toPlaying(afterBrokenStream: Boolean = false): Playing =
        Playing(
            item = item.updateDidStartPlayback(true),
            playerType = playerType,
            afterBrokenStream = afterBrokenStream,
            retrying = true
        )

    private fun Retrying.toStopped(isEndOfContent: Boolean = false) =
        Stopped(
            item, playerType = playerType,
            contentEnded = isEndOfContent
        )

    /**
     * retrying is false, and onMediaEvent passes no afterBrokenStream, so both flags start clear.
     */
    private fun Selected.toPlaying(afterBrokenStream: Boolean = false): Playing =
        Playing(
            item = item.updateDidStartPlayback(true),
            playerType = playerType,
            afterBrokenStream = afterBrokenStream,
            retrying = false
        )

    private fun Selected.toStopped(isEndOfContent: Boolean = false) =
        Stopped(
            item, playerType = playerType,
            contentEnded = isEndOfContent
        )


    /**
     * Rebuilds the Stopped state with a new contentEnded value and the item unchanged.
     */
    private fun Stopped.toStopped(contentEnded: Boolean = false) =
        Stopped(item, playerType = playerType, contentEnded = contentEnded)

    /**
     * Carries the retry flags over, so a stall during retried playback keeps them.
     */
    private fun Playing.toBuffering() = Buffering(
        item = item,
        playerType = playerType,
        afterBrokenStream = afterBrokenStream,
        retrying = retrying
    )

    private fun Playing.toError(error: Exception?) = Error(item, playerType, error)

    private fun Playing.toPaused() = Paused(item, playerType)

    private fun Playing.toStopped(isEndOfContent: Boolean = false) =
        Stopped(item, playerType, isEndOfContent)

    /**
     * Selected and Uninitialized give false whatever their type. The same holds for the in-app
     * picture-in-picture, background and picture-in-picture checks below.
     */
    val isFullscreen
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.Fullscreen
            is Error -> playerType is MediaPlayerType.Fullscreen
            is Loading -> playerType is MediaPlayerType.Fullscreen
            is Paused -> playerType is MediaPlayerType.Fullscreen
            is Playing -> playerType is MediaPlayerType.Fullscreen
            is Retrying -> playerType is MediaPlayerType.Fullscreen
            is Stopped -> playerType is MediaPlayerType.Fullscreen
            else -> false
        }

    val isInAppPipActive
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.InAppPictureInPicture
            is Error -> playerType is MediaPlayerType.InAppPictureInPicture
            is Loading -> playerType is MediaPlayerType.InAppPictureInPicture
            is Paused -> playerType is MediaPlayerType.InAppPictureInPicture
            is Playing -> playerType is MediaPlayerType.InAppPictureInPicture
            is Retrying -> playerType is MediaPlayerType.InAppPictureInPicture
            is Stopped -> playerType is MediaPlayerType.InAppPictureInPicture
            else -> false
        }

    val isInBackground
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.Background
            is Error -> playerType is MediaPlayerType.Background
            is Loading -> playerType is MediaPlayerType.Background
            is Paused -> playerType is MediaPlayerType.Background
            is Playing -> playerType is MediaPlayerType.Background
            is Retrying -> playerType is MediaPlayerType.Background
            is Stopped -> playerType is MediaPlayerType.Background
            else -> false
        }

    /**
     * Null only for Uninitialized; ProgressUpdated and PodcastStopped rely on that.
     */
    val mediaItem
        get() = when (this) {
            is Buffering -> item
            is Error -> item
            is Loading -> item
            is Paused -> item
            is Playing -> item
            is Retrying -> item
            is Selected -> item
            is Stopped -> item
            is Uninitialized -> null
        }

    /**
     * Null only for Uninitialized; PodcastStopped supplies None as its fallback.
     */
    val mediaPlayerType
        get() = when (this) {
            is Buffering -> playerType
            is Error -> playerType
            is Loading -> playerType
            is Paused -> playerType
            is Playing -> playerType
            is Retrying -> playerType
            is Selected -> playerType
            is Stopped -> playerType
            is Uninitialized -> null
        }


    /**
     * Works like isRemote, except that Selected gives false.
     */
    private val isItemRemote
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.Remote
            is Error -> playerType is MediaPlayerType.Remote
            is Loading -> playerType is MediaPlayerType.Remote
            is Paused -> playerType is MediaPlayerType.Remote
            is Playing -> playerType is MediaPlayerType.Remote
            is Retrying -> playerType is MediaPlayerType.Remote
            is Stopped -> playerType is MediaPlayerType.Remote
            else -> false
        }

    val isLive
        get() = when (this) {
            is Buffering -> item is MediaItem.Live
            is Error -> item is MediaItem.Live
            is Loading -> item is MediaItem.Live
            is Paused -> item is MediaItem.Live
            is Playing -> item is MediaItem.Live
            is Retrying -> item is MediaItem.Live
            is Selected -> item is MediaItem.Live
            is Stopped -> item is MediaItem.Live
            else -> false
        }

    val isPipActive
        get() = when (this) {
            is Buffering -> playerType is MediaPlayerType.PictureInPicture
            is Error -> playerType is MediaPlayerType.PictureInPicture
            is Loading -> playerType is MediaPlayerType.PictureInPicture
            is Paused -> playerType is MediaPlayerType.PictureInPicture
            is Playing -> playerType is MediaPlayerType.PictureInPicture
            is Retrying -> playerType is MediaPlayerType.PictureInPicture
            is Stopped -> playerType is MediaPlayerType.PictureInPicture
            else -> false
        }

    /**
     * Unlike the player-type checks, Selected counts here, so a state created by SelectPodcast is
     * a podcast.
     */
    val isPodcast
        get() = when (this) {
            is Buffering -> item is MediaItem.Podcast
            is Error -> item is MediaItem.Podcast
            is Loading -> item is MediaItem.Podcast
            is Paused -> item is MediaItem.Podcast
            is Playing -> item is MediaItem.Podcast
            is Retrying -> item is MediaItem.Podcast
            is Selected -> item is MediaItem.Podcast
            is Stopped -> item is MediaItem.Podcast
            else -> false
        }


    val isVod
        get() = when (this) {
            is Buffering -> item is MediaItem.Vod
            is Error -> item is MediaItem.Vod
            is Loading -> item is MediaItem.Vod
            is Paused -> item is MediaItem.Vod
            is Playing -> item is MediaItem.Vod
            is Retrying -> item is MediaItem.Vod
            is Selected -> item is MediaItem.Vod
            is Stopped -> item is MediaItem.Vod
            else -> false
        }
}
