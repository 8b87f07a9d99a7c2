/*
 * Drives the MediaManager object's state machine by calling its player callbacks and sending media
 * events directly, with no real player. After each call the test reads playerStateFlow.
 * MediaManager keeps its state for the whole process, so setUp sends Reset before every test.
 * tearDown pauses the player, then stops Koin and the server. Podcast URLs point at the
 * MockWebServer, and media info is read from mediaStateFlow.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.managers.media.MediaPlayerType
import com.velbelix.spectrumnews.managers.media.MediaState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The media state machine as the players report to it: a podcast's way from loading to its end,
 * a failed podcast, and video sent to the background audio.
 */
@RunWith(RobolectricTestRunner::class)
class MediaManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()
    /**
     * A getter rather than a stored value, so each assertion sees the state left by the most
     * recent call.
     */
    private val state get() = MediaManager.playerStateFlow.value

    /**
     * The duration string "1:30" is one minute thirty seconds. The podcast test expects it back as
     * 90_000 ms.
     */
    private fun episode(url: String) = PodcastEpisode(
        "e1", url, "Capitol Notes", "Budget week", null, "Ann Lee", null, "/politics/budget", "2026-12-01", "1:30", null, 0
    )

    @Before
    fun setUp() = MediaManager.onMediaEvent(MediaEvent.Reset)

    @After
    fun tearDown() {
        MediaManager.pausePlayer()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun podcastLoadsBuffersPlaysAndEndsAsThePlayerReports() = runBlocking {
        MediaManager.playPodcast(episode(server.url("/budget.mp3").toString()), context)
        assertTrue(state is MediaState.Loading && state.isPodcast)

        // Order matters here. Buffering reported before playback starts still counts as loading,
        // while the same report after onIsPlayingChanged(true) counts as buffering.
        MediaManager.onPlaybackStateChanged(Player.STATE_BUFFERING)
        assertTrue(state.isLoading)
        MediaManager.onIsPlayingChanged(true)
        assertTrue(state.isPodcastPlayingInMiniController)
        MediaManager.onPlaybackStateChanged(Player.STATE_BUFFERING)
        assertTrue(state.isBuffering)
        MediaManager.onPlaybackStateChanged(Player.STATE_READY)
        assertTrue(state.isPlaying)
        assertEquals("Budget week", MediaManager.mediaStateFlow.first()!!.title)
        assertEquals(90_000L, MediaManager.mediaStateFlow.first()!!.durationMilliseconds)

        // Reaching the end clears the media info, and resuming from the end starts loading again.
        MediaManager.onPlaybackStateChanged(Player.STATE_ENDED)
        assertTrue(state.isEndOfContent)
        assertNull(MediaManager.mediaStateFlow.first())
        MediaManager.resumePlayer()
        assertTrue(state.isLoading)
    }

    @Test
    fun aStoppedPodcastKeepsWhereItStopped() {
        MediaManager.playPodcast(episode(server.url("/budget.mp3").toString()), context)
        // The stop event carries the position in milliseconds, and the state stores it on the
        // episode as previousProgress.
        MediaManager.onMediaEvent(MediaEvent.PodcastStopped(30_000))

        assertTrue(state.isStopped)
        assertEquals(30_000, (state.mediaItem as MediaItem.Podcast).podcastEpisode.previousProgress)
    }

    @Test
    fun podcastThatCannotBeLoadedEndsInError() {
        MediaManager.playPodcast(episode(server.url("/missing.mp3").toString()), context)
        // A bad-HTTP-status playback error on a loading podcast moves the state to the
        // podcast-error case.
        MediaManager.onPlayerError(PlaybackException("Not found", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        assertTrue(state.hasPodcastErrored())
    }

    @Test
    fun videoGoesToTheBackgroundOnlyWhenTheUserAllowsBackgroundAudio() {
        val live = MediaItem.Live(false, false, "Spectrum News 1", "News at 6", "ncs1", "r1", slateUrl = "", tmsId = "t1", zip = "78701")
        val info = MediaManager.MediaNotificationInformation("News at 6", "Spectrum News 1", "")
        // A live item that has started playing fullscreen is the case that backgrounding applies
        // to.
        MediaManager.onMediaEvent(MediaEvent.LoadMedia(live, MediaPlayerType.Fullscreen))
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted)

        assertFalse(MediaManager.attemptToBackgroundPlayer(context, info))
        // commit writes synchronously, so the next attempt already reads background audio as
        // allowed.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.pref_live_stream_background_audio), true).commit()
        assertTrue(MediaManager.attemptToBackgroundPlayer(context, info))
        assertTrue(MediaManager.isPlayingInBackground())

        // Forcing the background audio off leaves the state stopped rather than playing.
        MediaManager.forceStopBackgroundAudio()
        assertTrue(state.isStopped)
    }
}
