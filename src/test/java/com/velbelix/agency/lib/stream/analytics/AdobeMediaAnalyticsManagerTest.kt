/*
 * Drives the AdobeMediaAnalyticsManager singleton through one playback's lifecycle and reads back
 * the events recorded by the tracker that Media exposes as lastTracker. It also checks that live
 * media info takes its TMS id from the scheduled program, not from the stream.
 */
package com.velbelix.agency.lib.stream.analytics

import com.adobe.marketing.mobile.Media
import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.StreamInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class AdobeMediaAnalyticsManagerTest {

    @Test
    fun aPlaybackSessionIsReportedFromStartToEnd() {
        // Media info must be set before the start attempt, because the session-start event is
        // named from it as "sessionStart:Morning News".
        AdobeMediaAnalyticsManager.setMediaInfo(
            Media.createMediaObject("Morning News", "live-1", 86400.0, AdobeStreamType.LINEAR.jsonKey, Media.MediaType.Video),
            mapOf(AdobeMediaKey.LIVE_STREAM_START_MODE.jsonKey to "autoPlay")
        )
        AdobeMediaAnalyticsManager.playbackStartAttempt()
        // The tracker is captured right after the start attempt, the call the later assertNotSame
        // shows gets its own tracker.
        val tracker = Media.lastTracker!!
        AdobeMediaAnalyticsManager.playbackStarted()
        AdobeMediaAnalyticsManager.startedBuffering()
        AdobeMediaAnalyticsManager.stoppedBuffering()
        AdobeMediaAnalyticsManager.enterPictureInPicture()
        AdobeMediaAnalyticsManager.updatePlayhead(12.5)
        AdobeMediaAnalyticsManager.playbackPaused()
        AdobeMediaAnalyticsManager.playbackError("network")
        AdobeMediaAnalyticsManager.playbackEnd()
        // After the session has ended, playbackStarted adds nothing to the recorded events.
        AdobeMediaAnalyticsManager.playbackStarted()

        assertEquals(
            listOf(
                "sessionStart:Morning News", "play", "BufferStart", "BufferComplete", "StateStart:pictureInPicture",
                "pause", "error:network", "sessionEnd"
            ),
            tracker.events
        )
        // The playhead keeps the last value passed, 12.5 seconds.
        assertEquals(12.5, tracker.playhead, 0.0)

        AdobeMediaAnalyticsManager.playbackStartAttempt()
        // A new start attempt after the end creates a new tracker, not a reused one.
        assertNotSame(tracker, Media.lastTracker)
    }

    @Test
    fun aLiveProgramIsReportedByItsProgramTmsId() {
        val stream = StreamInfo("stream-1", "tms-1", "ipvs-1", "ncs-1", null, "News 1", "CH1", "avc", "light.png", "dark.png", "slate.png", null, true)
        // The stream's own TMS id is "tms-1", but the context takes the program's "EP001".
        val context = AdobeMediaInfoProvider.customMediaInfoLive(stream, ScheduledProgram(programTmsId = "EP001", seriesTmsId = "SH001"))

        assertEquals("EP001", context[AdobeMediaKey.TMS_ID.jsonKey])
    }
}
