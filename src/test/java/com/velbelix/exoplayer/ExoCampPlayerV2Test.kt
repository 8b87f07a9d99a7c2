/*
 * Creates the ExoPlayer 2 player reflectively through camp's Player.get, just as Player builds it,
 * and plays streams from a MockWebServer whose body is not media. This makes each playback end in
 * a player error. The first test checks that the stream session id is added to the media request's
 * query only when it is not already there. The second feeds dropped-frame reports to the shared
 * FrameDropOperations listener and checks which non-fatal warnings the configured steps raise.
 * Every player created is released in tearDown.
 */
package com.velbelix.exoplayer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.quaradex.camp.common.CampPlayerType
import com.quaradex.camp.common.CapFrameRate
import com.quaradex.camp.common.FrameDropAlgorithmConfiguration
import com.quaradex.camp.common.Sensitivity
import com.quaradex.camp.common.ToggleDecoders
import com.quaradex.camp.common.CampPlayerWithAds
import com.quaradex.camp.common.CampStream
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ExoPlayerConfiguration
import com.quaradex.camp.common.Player
import com.velbelix.media3.idleMainUntil
import com.velbelix.media3.record
import com.velbelix.media3.serve
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The ExoPlayer 2 player, created the way camp's Player enum creates it, asks for media with the
 * stream's session id.
 */
@RunWith(RobolectricTestRunner::class)
class ExoCampPlayerV2Test {
    private val server = MockWebServer()
    /**
     * Every player created is kept here so tearDown can release it even when an assertion fails.
     */
    private val players = mutableListOf<CampPlayerWithAds>()

    @After
    fun tearDown() {
        players.forEach { it.release() }
        server.shutdown()
        stopKoin()
    }

    /**
     * The helper records the player's events before playStream and returns them once a fatal
     * player error has arrived, since the body can never play.
     */
    private fun play(path: String, configuration: ExoPlayerConfiguration = ExoPlayerConfiguration()): List<Event> {
        val model = Player.get(CampPlayerType.EXOPLAYER_V2)
        val player = model.generateConstructor(model)
            .newInstance(ApplicationProvider.getApplicationContext<Context>(), configuration) as CampPlayerWithAds
        players.add(player)
        val events = record(player)
        // The session id "session-42" is what the requests are expected to carry.
        player.playStream(CampStream(server.url(path).toString(), playerSessionId = "session-42"), null)
        idleMainUntil { events.any { it is Event.EventPlayerError } }
        return events
    }

    @Test
    fun mediaRequestsCarryTheStreamSessionIdOnce() {
        server.serve("/clip" to "not a media file")

        val events = play("/clip.mp4?cdn=a")
        // An existing query is kept, and the id is appended with "&".
        assertEquals("/clip.mp4?cdn=a&streamSessionId=session-42", server.takeRequest().path)
        // the failed parse ends playback with ExoPlayer's own error code
        assertNotNull(events.filterIsInstance<Event.EventPlayerError>().single().exception.errorExtras["nativeErrorCode"]?.toInt())

        // A URL that already has streamSessionId is requested unchanged, with no second parameter
        // added.
        play("/clip.mp4?streamSessionId=own")
        assertEquals("/clip.mp4?streamSessionId=own", server.takeRequest().path)
    }

    @Test
    fun frameDropsSkipCappingAt30FpsToggleDecodersThenWarn() {
        server.serve("/clip" to "not a media file")
        // A step is taken after one report of at least 10 dropped frames per second. CapFrameRate
        // is tried before ToggleDecoders.
        val frameDrops = FrameDropAlgorithmConfiguration(
            sensitivity = Sensitivity(minDFPSForStep = 10, minConsecutiveDropsForStep = 1),
            steps = listOf(CapFrameRate, ToggleDecoders)
        )
        val events = play("/clip.mp4", ExoPlayerConfiguration(frameDropAlgorithmConfiguration = frameDrops))
        // The event time uses an empty timeline and zero times, and only the drop count and
        // elapsed time passed below vary.
        val eventTime = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)

        // no format above 30 fps: capping is skipped and the decoders toggle in the same window
        FrameDropOperations.getFrameDropListener().onDroppedVideoFrames(eventTime, 30, 1000)
        assertTrue(FrameDropOperations.getFrameDropState().overrideDecoders)
        // A second report after the decoders have already toggled raises the excessive-drop
        // warning.
        FrameDropOperations.getFrameDropListener().onDroppedVideoFrames(eventTime, 30, 1000)
        idleMainUntil { events.count { it is Event.EventNonFatalPlayerError } >= 2 }

        // The warnings are compared by the class of their cause, in the order they were raised.
        val warnings = events.filterIsInstance<Event.EventNonFatalPlayerError>().map { it.exception.cause!!::class }
        assertEquals(
            listOf(FrameDropOperations.FrameDropDecodersChangedWarning::class, FrameDropOperations.ExcessiveFrameDropException::class),
            warnings
        )
    }
}
