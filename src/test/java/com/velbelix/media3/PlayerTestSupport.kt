package com.velbelix.media3

import android.media.MediaDrm
import android.os.Looper
import com.quaradex.camp.common.AbstractCampListener
import com.quaradex.camp.common.CampPlayer
import com.quaradex.camp.common.Event
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * Runs the main looper in 100 ms steps of the fake clock, giving ExoPlayer's own threads real time
 * in between, until [condition] holds.
 */
fun idleMainUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The events [player] publishes, in order. */
fun record(player: CampPlayer): MutableList<Event> = CopyOnWriteArrayList<Event>().also { events ->
    player.addListener(object : AbstractCampListener() {
        override fun onEvent(event: Event) {
            events.add(event)
        }
    })
}

/** Serves [bodies] by path, and 404 for every other path. */
fun MockWebServer.serve(vararg bodies: Pair<String, String>) {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            bodies.firstOrNull { request.path!!.startsWith(it.first) }?.let { MockResponse().setBody(it.second) }
                ?: MockResponse().setResponseCode(404)
    }
}

/** A DASH manifest of [periods]; each holds an AVC video set, which no decoder here can play. */
fun dashManifest(vararg periods: String) = """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static"
     mediaPresentationDuration="PT${periods.size * 30}S" minBufferTime="PT2S">
${periods.mapIndexed { index, body -> """<Period id="p$index" start="PT${index * 30}S" duration="PT30S">$body
<AdaptationSet mimeType="video/mp4"><Representation id="v$index" codecs="avc1.4d401f" width="640" height="360" bandwidth="500000">
<SegmentTemplate timescale="1000" duration="2000" media="v_${'$'}Number${'$'}.m4s" initialization="v_init.mp4"/></Representation></AdaptationSet>
</Period>""" }.joinToString("\n")}
</MPD>"""

/**
 * Stand-in for the device's Widevine CDM, which Robolectric lacks: a key request carries the
 * scheme data, a license response becomes the offline key set id, and restored keys report an
 * hour left.
 */
@Implements(MediaDrm::class)
class ShadowWidevineMediaDrm {
    @Implementation
    protected fun openSessionNative(securityLevel: Int): ByteArray = "session-${sessions++}".toByteArray()

    @Implementation
    fun getKeyRequest(
        scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optionalParameters: HashMap<String, String>?
    ): MediaDrm.KeyRequest = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
        ReflectionHelpers.setField(it, "mData", init ?: scope)
        ReflectionHelpers.setField(it, "mDefaultUrl", "")
        ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
    }

    @Implementation
    fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray = response

    @Implementation
    fun queryKeyStatus(sessionId: ByteArray): HashMap<String, String> =
        hashMapOf("LicenseDurationRemaining" to "3600", "PlaybackDurationRemaining" to "3600")

    companion object {
        private var sessions = 0
    }
}
