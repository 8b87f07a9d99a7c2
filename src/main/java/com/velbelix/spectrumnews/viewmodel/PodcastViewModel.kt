/*
 * Holds the podcast player's UI state for one home-page layout item. A single player-state
 * LiveData feeds the preparing, playing, error and duration flags. A progress value in millis
 * feeds the percentage and time strings. Player code pushes changes through updatePlayerState,
 * updatePodcastProgress and updateBufferingProgress, while view clicks are passed to the handler.
 * Played episodes are kept in a map keyed by episode URL, so a resumed episode can start from its
 * saved progress.
 */
package com.velbelix.spectrumnews.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.viewmodel.utils.PodcastTimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

class PodcastViewModel(private val authStateInteractor: AuthStateInteractor) : HomePageLayoutViewModel() {

    override val type: HomePageLayoutType = HomePageLayoutType.PODCAST_EPISODE

    var handler: PodcastDetailHandler? = null

    private val tenSecondsInMillis = 10000

    /**
     * Parses the publish date with no zone, so the text is read in the device's default time zone
     * before the formatter prints it with a zone name.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private val formatter = SimpleDateFormat("MMMM dd, yyyy, hh:mm a z", Locale.getDefault())

    /** Indicates how the podcast player is interacted with by the user. */
    private val _playerState = MutableLiveData<PodcastPlayerState>(PodcastPlayerState.Inactive)
    /**
     * Repeated equal states are dropped here, so posting the same state twice notifies observers
     * once.
     */
    val playerState: LiveData<PodcastPlayerState> = _playerState.distinctUntilChanged()

    /** Indicates if a podcast is in Transition state **/
    private var podcastInTransitionState = false

    fun isPodcastMiniControlsActive(): Boolean = playerState.value != PodcastPlayerState.Inactive

    val isPodcastPreparing: LiveData<Boolean> = playerState.map {
        it == PodcastPlayerState.Preparing || it is PodcastPlayerState.Prepared.Buffering
    }

    val hasPlayerErrored: LiveData<Boolean> = playerState.map {
        it is PodcastPlayerState.Failed
    }

    val isPodcastPlaying: LiveData<Boolean> = playerState.map {
        it is PodcastPlayerState.Prepared.Playing
    }

    /** The podcast episode the user is currently listening to. */
    private val _currentPodcast = MutableLiveData<PodcastEpisode>()
    val currentPodcast: LiveData<PodcastEpisode> = _currentPodcast.distinctUntilChanged()

    /** The progress of the currently playing podcast, in millis. */
    private val _currentPodcastProgress = MutableLiveData(0)

    /**
     * Recomputed only when progress changes, reading the duration from the player state at that
     * moment. For example, 30000 ms with a Prepared duration of 120000 gives 25; in any other
     * state it gives 0.
     */
    val currentPodcastProgressPercent: LiveData<Int> = _currentPodcastProgress.map {
        val preparedState = playerState.value as? PodcastPlayerState.Prepared
        if (preparedState != null) {
            ((it.toDouble() / preparedState.duration) * 100).toInt()
        } else {
            0
        }
    }

    val currentPodcastProgressString: LiveData<String> = _currentPodcastProgress.map {
        PodcastTimeUtils.printToTimeElapsed(it.toLong())
    }

    /**
     * Like the percentage, this reads the duration only when progress changes, so it falls back to
     * the default until the state is Prepared.
     */
    val currentPodcastProgressFromDurationString: LiveData<String> =
        _currentPodcastProgress.map { progress ->
            val preparedState = playerState.value as? PodcastPlayerState.Prepared
            val durationString = preparedState?.duration?.let { duration ->
                PodcastTimeUtils.printToTimeLeft(duration.toLong(), progress.toLong())
            }
            durationString ?: "-0:00" // default to showing `-0:00` if no duration exists
        }

    /** The progress of the currently buffering podcast, in millis. */
    private val _bufferingProgress = MutableLiveData<Int>(0)
    /**
     * Exposed as the mutable LiveData itself, so views can both observe and set it.
     */
    val bufferingProgress = _bufferingProgress

    /** The duration of the currently playing podcast, in millis. */
    val podcastDuration: LiveData<Int> = playerState.map {
        if (it is PodcastPlayerState.Prepared) it.duration else 0
    }

    // when the podcast was published
    val datePublishedText: LiveData<Int> = MutableLiveData(R.string.podcast_publish)
    private val _datePublished = MutableLiveData("")
    val datePublished: LiveData<String> = _datePublished

    /**
     * Keyed by episode url; each stored episode's previousProgress is its resume point.
     */
    private val _mapOfPlayedPodcasts =
        MutableLiveData<MutableMap<String, PodcastEpisode>>(HashMap())
    val mapOfPlayedPodcasts: LiveData<MutableMap<String, PodcastEpisode>> = _mapOfPlayedPodcasts

    /** Whether the reader is signed in with a TV provider (MVPD), as the auth state holds it now. */
    fun isLoggedInAsMvpdUser(): LiveData<Boolean> =
        MutableLiveData(authStateInteractor.authStateFlow.value.isLoggedIn)

    /**
     * Picks the resume point as the larger of the incoming episode's progress and the stored one.
     * For example, map 40000 and episode 25000 give 40000, unless shouldResetPlayback turns it
     * into 0. A null episode skips all of this and only clears the current podcast.
     */
    fun updatePodcastInformation(newPodcastEpisode: PodcastEpisode?) {
        val mapOfEpisodes = mapOfPlayedPodcasts.value
        if (mapOfEpisodes != null && newPodcastEpisode != null) {
            val mapPreviousProgress = mapOfEpisodes[newPodcastEpisode.url]?.previousProgress ?: 0
            val podcastEpProgressMax = (newPodcastEpisode?.previousProgress ?: 0).coerceAtLeast(mapPreviousProgress)
            var progress = if (PodcastTimeUtils.shouldResetPlayback(
                    podcastEpProgressMax, newPodcastEpisode.duration
                )
            ) 0 else podcastEpProgressMax

            newPodcastEpisode?.previousProgress = progress
            // Progress is pushed only when the episode changes, so resending the current episode
            // does not move the progress bar.
            if (newPodcastEpisode != _currentPodcast.value) {
                _currentPodcastProgress.value = progress
            }
            newPodcastEpisode.publishDate?.let {
                // SimpleDateFormat.parse throws ParseException for text not matching the parser
                // pattern. When there is no publishDate, the previous date text stays.
                val date = parser.parse(it)
                date?.let {
                    val dateText = formatter.format(date)
                    _datePublished.value = dateText
                }
            }
        }
        _currentPodcast.value = newPodcastEpisode
    }

    /**
     * A request to activate moves Inactive or ActiveNoPlayerConnected to Preparing and leaves any
     * other state alone. A request to deactivate keeps a non-Inactive state if an episode is
     * loaded, turns Inactive into ActiveNoPlayerConnected if an episode is loaded, and otherwise
     * gives Inactive.
     */
    fun updatePodcastPlayerState(isActive: Boolean) {
        val nextPlayerState = if (isActive) {
            if (playerState.value == PodcastPlayerState.Inactive || playerState.value == PodcastPlayerState.ActiveNoPlayerConnected) {
                PodcastPlayerState.Preparing
            } else {
                playerState.value
            }
        } else {
            if (playerState.value != PodcastPlayerState.Inactive && currentPodcast.value != null) {
                playerState.value
            } else if (playerState.value == PodcastPlayerState.Inactive && currentPodcast.value != null) {
                PodcastPlayerState.ActiveNoPlayerConnected
            } else {
                PodcastPlayerState.Inactive
            }
        }
        // The kept state can be null before any value is read, so it falls back to Inactive.
        updatePlayerState(nextPlayerState ?: PodcastPlayerState.Inactive)
    }

    // Sets the player state immediately on the calling thread instead of posting it
    fun synchronousUpdatePlayerState(state: PodcastPlayerState) {
        _playerState.value = state
    }

    fun updatePlayerState(state: PodcastPlayerState) {
        // postValue is applied later on the main thread, so playerState.value still holds the old
        // state right after this call.
        _playerState.postValue(state)
        _currentPodcast.value?.let {
            // Finished saves 0 so a replay starts from the beginning; any other state saves the
            // current progress.
            it.previousProgress =
                if (state is PodcastPlayerState.Prepared.Finished) 0 else _currentPodcastProgress.value
            val map = _mapOfPlayedPodcasts.value
            if (map != null) {
                // The map is changed in place and then reposted, so its observers are notified of
                // the change.
                map[it.url] = it
                _mapOfPlayedPodcasts.postValue(map)
            }
        }
    }

    /** Handlers for podcast actions. */

    fun onPlayPauseClicked(view: View) {
        handler?.togglePodcastPausePlay()
    }

    /**
     * For example, 7000 ms rewinds to 0, because -3000 is clamped; nothing happens unless the
     * state is Prepared.
     */
    fun onRewindClicked(view: View) {
        if (playerState.value is PodcastPlayerState.Prepared) {
            val progress = _currentPodcastProgress.value?.let {
                (it - tenSecondsInMillis).coerceAtLeast(0) // clamp at 0
            }
            progress?.let { handler?.seekPodcastToTimestampMillis(it) }
        }
    }

    /**
     * For example, 115000 ms in a 120000 ms episode seeks to 120000.
     */
    fun onForwardClicked(view: View) {
        val preparedState = playerState.value
        if (preparedState is PodcastPlayerState.Prepared) {
            val progress = _currentPodcastProgress.value?.let {
                (it + tenSecondsInMillis).coerceAtMost(preparedState.duration) // clamp at podcast duration
            }
            progress?.let { handler?.seekPodcastToTimestampMillis(it) }
        }
    }

    fun onAboutThisEpisodeClicked(view: View) {
        val url = currentPodcast.value?.articleURL
        if (url != null) {
            handler?.navigateToPodcastArticle(url)
        }
    }

    fun onCloseClicked(view: View) {
        handler?.togglePodcastDetailsView()
    }

    /**
     * Finished is built with the same duration, so duration-based values keep working after the
     * end.
     */
    fun onPodcastEnd() {
        val preparedState = playerState.value
        if (preparedState is PodcastPlayerState.Prepared) {
            updatePlayerState(PodcastPlayerState.Prepared.Finished(preparedState.duration))
        }
    }

    /** Updates the progress of the podcast. */
    fun updatePodcastProgress(progress: Int) {
        // The episode's previousProgress changes right away, while the posted progress arrives
        // later. Because updatePlayerState stores this same object in the map, the map entry sees
        // the change too.
        _currentPodcastProgress.postValue(progress)
        _currentPodcast.value?.let {
            it.previousProgress = progress
        }
    }

    /** Updates the buffering progress of the podcast. */
    fun updateBufferingProgress(progress: Int) {
        _bufferingProgress.postValue(progress)
    }

    /**
     * Replaces the whole map rather than merging into it.
     */
    fun setListOfPreviouslyPlayedPodcast(listOfPlayedPodcastEpisodes: MutableMap<String, PodcastEpisode>) {
        _mapOfPlayedPodcasts.postValue(listOfPlayedPodcastEpisodes)
    }

    fun updatePodcastTransitionState(isPodcastInTransitionState: Boolean) {
        podcastInTransitionState = isPodcastInTransitionState
    }

    val podcastTransitionState: Boolean
        get() = podcastInTransitionState

    /**
     * Podcast Details Seekbar Value
     */
    val seekbarValue: Int = R.string.podcast_details_seek_bar

    /**
     * Equality depends on the current episode's itemID and on type, so two models with no episode
     * are equal. As the episode changes, equality and hashCode change with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastViewModel) return false

        val thisItemID = this.currentPodcast.value?.itemID ?: ""
        val otherItemID = other.currentPodcast.value?.itemID ?: ""

        if (thisItemID != otherItemID) return false

        return this.type == other.type
    }

    /**
     * Uses the same fields as equals, so equal models give equal hashes.
     */
    override fun hashCode(): Int {
        val itemID = this.currentPodcast.value?.itemID ?: ""

        var result = itemID.hashCode()
        result = 31 * result + this.type.hashCode()

        return result
    }

}
