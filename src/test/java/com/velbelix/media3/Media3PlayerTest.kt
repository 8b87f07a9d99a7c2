/*
 * Plays DASH manifests that a MockWebServer serves through one Media3Player per test, and checks
 * what the player publishes: position ticks, ad tracking events, thumbnails, Widevine license
 * handling and frame-drop escalation. Each test registers response bodies with serve, starts
 * playback through play, and then steps the main looper with idleMainUntil until the recorded
 * events or the player's state reach the point it asserts on. setUp puts an in-memory Room
 * database into OfflineKeyIdDatabase's static instance so the test can count saved key ids.
 * tearDown releases the player, stops the server, clears that static field and stops Koin, so
 * nothing carries over into the next test.
 */
package com.velbelix.media3

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.mp4.PsshAtomUtil
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampLicenseConfiguration
import com.quaradex.camp.common.CampStream
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ExoPlayerConfiguration
import com.quaradex.camp.common.FrameDropAlgorithmConfiguration
import com.quaradex.camp.common.Sensitivity
import com.quaradex.camp.common.ToggleDecoders
import com.quaradex.camp.common.ads2.CampAdEvent
import com.quaradex.camp.common.dai.VastDAIController
import java.util.Base64
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The media3 player plays DASH manifests served by MockWebServer. No decoder exists under
 * Robolectric, so ExoPlayer plays without renderers and the player's own decisions are tested.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWidevineMediaDrm::class])
class Media3PlayerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = MockWebServer()
    private lateinit var keyIds: OfflineKeyIdDatabase
    /**
     * Stays null until the first play call creates the player, so tearDown releases only a player
     * that exists. A later play call in the same test reuses this instance.
     */
    private var player: Media3Player? = null

    @Before
    fun setUp() {
        // Main-thread queries are allowed because the tests read the DAO directly from the test
        // thread while polling.
        keyIds = Room.inMemoryDatabaseBuilder(context, OfflineKeyIdDatabase::class.java).allowMainThreadQueries().build()
        // Any code that reaches the database through this static field now gets the in-memory one,
        // which the tests count and read.
        ReflectionHelpers.setStaticField(OfflineKeyIdDatabase::class.java, "instance", keyIds)
    }

    @After
    fun tearDown() {
        player?.release()
        server.shutdown()
        // Clearing the field before closing the database keeps a closed instance from reaching the
        // next test's player.
        ReflectionHelpers.setStaticField(OfflineKeyIdDatabase::class.java, "instance", null)
        keyIds.close()
        stopKoin()
    }

    /**
     * Returns a fresh recorder on each call, but the earlier recorders stay attached. The second
     * play in a test therefore returns only the events that follow it.
     */
    private fun play(
        path: String, drm: CampDRM? = null, thumbnails: Boolean = false,
        configuration: ExoPlayerConfiguration = ExoPlayerConfiguration()
    ): MutableList<Event> {
        // The configuration is used only when the player is first created. A second call ignores
        // it.
        val media3Player = player ?: Media3Player(context, configuration).also { player = it }
        // The listener is attached before playStream, so the manifest load-start event is captured
        // too.
        val events = record(media3Player)
        media3Player.playStream(CampStream(server.url(path).toString(), playerSessionId = null, thumbnailsEnabled = thumbnails), drm)
        return events
    }

    @Test
    fun playsStreamWithEventsAndPositionTicks() {
        server.serve("/vod.mpd" to dashManifest(""))
        val events = play("/vod.mpd")

        // Three ticks with a positive position show that the clock is advancing. A single tick
        // could still sit at zero.
        idleMainUntil { events.filterIsInstance<Event.EventPositionChanged>().count { it.positionMsec > 0 } >= 3 }

        val loadStarted = events.filterIsInstance<Event.EventManifestLoadStarted>().single()
        assertEquals(server.url("/vod.mpd").toString(), loadStarted.uri)
        val ticks = events.filterIsInstance<Event.EventPositionChanged>()
        // Positions never go backwards from one tick to the next.
        assertTrue(ticks.zipWithNext().all { (earlier, later) -> later.positionMsec >= earlier.positionMsec })
        // publish stamps the player's own metrics on each event
        assertEquals(1f, ticks.last().playRate)
        assertTrue(ticks.last().contentPlayedMsec > 0)
        // 30 000 ms is one 30 s period, matching dashManifest's duration for a single period.
        assertEquals(30_000L, ticks.last().seekableInterval.endPositionMsec)
    }

    @Test
    fun reportsVastTrackingEventsOfAdPeriods() {
        // Two event streams at timescale 1000: a start event at 0 ms and a complete event at 9000
        // ms. Each message carries a URL with macros for the player to fill in.
        val adStreams = """
<EventStream schemeIdUri="urn:example:CharterDAI" value="start" timescale="1000">
<Event presentationTime="0" id="1" messageData="https://track.example/start?cb=[CACHEBUSTING]&amp;head=[CONTENTPLAYHEAD]"/></EventStream>
<EventStream schemeIdUri="urn:example:CharterDAI" value="complete" timescale="1000">
<Event presentationTime="9000" id="2" messageData="https://track.example/complete?npt=[NPT]"/></EventStream>"""
        // The manifest has two periods. p0 spans 0–30 s and carries the ad event streams, and p1
        // spans 30–60 s and has only video.
        server.serve("/ads.mpd" to dashManifest(adStreams, ""))
        val events = play("/ads.mpd")

        idleMainUntil { events.filterIsInstance<Event.EventAd>().size >= 2 }

        val adEvents = events.filterIsInstance<Event.EventAd>().map { it.adEvent }
        assertEquals(listOf(CampAdEvent.Type.AD_START, CampAdEvent.Type.AD_COMPLETE), adEvents.map { it.type })
        // The cache-busting macro becomes eight digits, and the content playhead at 0 is written
        // as 00:00:00.000.
        assertTrue(adEvents[0].getUpdatedEventUrl(0).matches(Regex("""https://track\.example/start\?cb=\d{8}&head=00:00:00\.000""")))
        // The NPT macro becomes the event's presentation time, 9000.
        assertEquals("https://track.example/complete?npt=9000", adEvents[1].getUpdatedEventUrl(0))
        val media3Player = player!!
        assertTrue(VastDAIController.recentManifests.isNotEmpty())
        assertEquals(1, media3Player.getAdBreakCount())
        assertTrue(media3Player.isPositionInAdBreak(4000))
        // These numbers fit one break from 0 to 9000 ms: 4000 ms falls inside it, and 15 000 −
        // 9000 = 6000 ms of content.
        assertEquals(6000L, media3Player.positionToEntertainmentPosition(15_000))
        // each tracking event is reported once
        shortIdle()
        assertEquals(2, events.count { it is Event.EventAd })
    }

    @Test
    fun parsesDashManifestIntoThumbnails() {
        val thumbnailSet = """
<AdaptationSet mimeType="image/jpeg" contentType="image" width="1600" height="900">
<BaseURL>https://thumbs.example/p0/</BaseURL>
<SegmentTemplate timescale="1000" duration="250250" media="sprite_${'$'}Number${'$'}.jpg" startNumber="1"/>
<Representation id="thumbs" bandwidth="10000" width="1600" height="900"/></AdaptationSet>"""
        server.serve("/thumbs.mpd" to dashManifest(thumbnailSet))
        play("/thumbs.mpd", thumbnails = true)

        idleMainUntil { player!!.thumbnailContainer != null }

        val container = player!!.thumbnailContainer!!
        assertTrue(player!!.containsThumbnails)
        assertEquals(1600, container.spriteSheetMetaData.width)
        // Only sprite_1 is listed. One 250 250 ms segment starting at number 1 already covers the
        // whole 30 s period, and the BaseURL is prefixed to it.
        assertEquals(listOf("https://thumbs.example/p0/sprite_1.jpg"), container.spriteSheetUrls)
        // 30 s in 10.01 s steps
        assertEquals(listOf(0L, 10_010L, 20_020L), container.thumbnails.map { it.startTimeMs })
    }

    private fun widevineManifest(): String {
        // The PSSH box's data is the same "content-1" that widevine() uses as its contentId. The
        // shadow's key request carries this init data.
        val pssh = Base64.getEncoder().encodeToString(PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, "content-1".toByteArray()))
        // The protected audio set sits beside the video set that dashManifest adds to every
        // period.
        return dashManifest("""<AdaptationSet mimeType="audio/mp4">
<ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"><cenc:pssh>$pssh</cenc:pssh></ContentProtection>
<Representation id="a" codecs="mp4a.40.2" bandwidth="64000"><SegmentTemplate timescale="1000" duration="2000" media="a_${'$'}Number${'$'}.m4s"/></Representation>
</AdaptationSet>""")
    }

    /**
     * drmToken is null, so any token the player sends must come from the callback. The static
     * Authorization header is what piNxt mode is expected to keep.
     */
    private fun widevine(piNxt: Boolean = false) = CampDRM(
        CampLicenseConfiguration(
            contentId = "content-1", licenseUrl = server.url("/license").toString(), maxSavedLicenses = 2, drmToken = null,
            drmTokenCallback = object : CampLicenseConfiguration.DrmTokenCallback {
                override fun refreshDrmToken() = "fresh-token"
            },
            headerMap = mapOf("Authorization" to "epg-token")
        ),
        piNxtEnabled = piNxt
    )

    @Test
    fun downloadsWidevineLicenseOnceAndRestoresItOffline() {
        server.serve("/drm.mpd" to widevineManifest(), "/license" to "offline-keys-1")
        val firstPlay = play("/drm.mpd", widevine())

        // The test waits for both conditions, because the key id may be saved and the session
        // event published at different times.
        idleMainUntil { keyIds.keyIdDao().countSavedKeyIds() > 0 && firstPlay.any { it is Event.EventDrmSessionEstablished } }

        assertFalse(firstPlay.filterIsInstance<Event.EventDrmSessionEstablished>().single().restored)
        // A zero timeout returns null once the queue is empty, which ends the sequence. first then
        // fails the test if no license request was recorded.
        val license = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path == "/license" }
        assertEquals("POST", license.method)
        // Without piNxt, the refreshed token replaces the header map's value and gets a Bearer
        // prefix.
        assertEquals("Bearer fresh-token", license.getHeader("Authorization"))
        // The shadow returns the license response itself as the key set id. So the stored value
        // decodes, URL-safe, back to the response body "offline-keys-1".
        val saved = String(android.util.Base64.decode(keyIds.keyIdDao().getSavedKeyIdFor("content-1"), android.util.Base64.URL_SAFE))
        assertEquals("offline-keys-1", saved)

        // This reuses the same player and adds a second recorder. secondPlay holds only the events
        // that follow this call.
        val secondPlay = play("/drm.mpd", widevine())
        idleMainUntil { secondPlay.any { it is Event.EventDrmSessionEstablished } }

        assertTrue(secondPlay.filterIsInstance<Event.EventDrmSessionEstablished>().first().restored)
        // none drains every request still queued, including the first play's later ones. Any
        // license request at all fails the test.
        assertTrue(generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.none { it.path == "/license" })
    }

    @Test
    fun piNxtLicenseRequestsKeepTheEpgTokenAndAddTheFreshOne() {
        server.serve("/drm.mpd" to widevineManifest(), "/license" to "offline-keys-1")
        val events = play("/drm.mpd", widevine(piNxt = true))

        idleMainUntil { events.any { it is Event.EventDrmSessionEstablished } }

        val license = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path == "/license" }
        // In piNxt mode the header map's token stays under Authorization, and the refreshed one
        // goes under its own header.
        assertEquals("epg-token", license.getHeader("Authorization"))
        assertEquals("fresh-token", license.getHeader("AST-Authorization"))
    }

    @Test
    fun licenseRefusalIsReportedAndSavesNoKey() {
        server.serve("/drm.mpd" to widevineManifest())
        // Wraps the manifest dispatcher so only /license changes, from 404 to 403.
        server.dispatcher.let { manifests ->
            server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                    if (request.path == "/license") MockResponse().setResponseCode(403) else manifests.dispatch(request)
            }
        }
        val events = play("/drm.mpd", widevine())

        idleMainUntil { events.any { it is Event.EventDrmSessionManagerError } }

        assertTrue(events.filterIsInstance<Event.EventDrmSessionManagerError>().first().isIrdeto403)
        assertTrue(events.filterIsInstance<Event.EventNonFatalPlayerError>().any {
            // The non-fatal error's extras hold the license failure text under "data".
            it.exception.errorExtras["data"]!!.startsWith("License request failed")
        })
        assertEquals(0, keyIds.keyIdDao().countSavedKeyIds())
    }

    @Test
    fun frameDropsToggleDecodersThenEndPlaybackWithAnError() {
        server.serve("/vod.mpd" to dashManifest(""))
        // With 1000 ms per report, 30 dropped frames clears the minimum of 10, and 5 does not. Two
        // qualifying reports in a row take the next step. The only step is ToggleDecoders, and
        // finishing the steps is fatal.
        val frameDrops = FrameDropAlgorithmConfiguration(
            sensitivity = Sensitivity(minDFPSForStep = 10, minConsecutiveDropsForStep = 2),
            steps = listOf(ToggleDecoders), fatalErrorOnFinish = true
        )
        val events = play("/vod.mpd", configuration = ExoPlayerConfiguration(frameDropAlgorithmConfiguration = frameDrops))
        idleMainUntil { events.any { it is Event.EventPositionChanged && it.positionMsec > 0 } }
        // An EventTime built on empty timelines is enough to call the listener directly.
        val eventTime = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)
        // Drops are fed straight into the frame-drop listener, so the test controls exactly how
        // many frames each report carries.
        fun drop(frames: Int) = FrameDropOperations.frameDropListener.onDroppedVideoFrames(eventTime, frames, 1000)

        // The run goes 30 (1), 5 (reset), 30 (1).
        drop(30); drop(5); drop(30)
        assertFalse("drops under the threshold break the run", FrameDropOperations.frameDropState.overrideDecoders)
        // This is the second qualifying report in a row, so the ToggleDecoders step fires.
        drop(30)
        assertTrue(FrameDropOperations.frameDropState.overrideDecoders)
        // Two more qualifying reports find no step left, so fatalErrorOnFinish ends playback.
        drop(30); drop(30)
        // Lets the player's error reach the recorder before the events are checked.
        shortIdle()

        val error = events.filterIsInstance<Event.EventPlayerError>().single()
        assertTrue(error.exception.cause is FrameDropOperations.ExcessiveFrameDropException)
        assertEquals(androidx.media3.common.Player.STATE_IDLE, player!!.exoPlayer!!.playbackState)
        // Each of the six drop calls publishes one frame-drop event, including the ones that reset
        // the run.
        assertEquals(6, events.count { it is Event.EventFrameDrops })
    }

    /**
     * The condition becomes true on its 21st check, so this runs 20 looper steps: 2 s of looper
     * time, plus about 10 ms of real sleep per step.
     */
    private fun shortIdle() {
        var steps = 0
        idleMainUntil { ++steps > 20 }
    }
}
