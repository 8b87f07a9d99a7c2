/*
 * Starts RadarStatusManager against a MockWebServer and listens on the local broadcast manager for
 * its status intents. setUp points the status URL at the server and registers attributes for site
 * GAX before any manager exists. startAndAwait then starts a manager and idles the main looper
 * until every awaited action has been broadcast. The second test needs sites from an earlier
 * manager's poll to come back when a new manager's polls fail.
 */
package com.belronor.mapsdk.radar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.belronor.mapsdk.utils.NetworkUtils
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Smart radar's status poll: the radar-config server's answer becomes the site list that radar
 * layers look up, and the change is broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class RadarStatusManagerTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Action extras in the order they were received; cleared on each start.
     */
    private val actions = mutableListOf<String?>()
    /**
     * Every manager started is stopped in tearDown, so none keeps polling into the next test.
     */
    private val managers = mutableListOf<RadarStatusManager>()
    /**
     * GAX has a range, NEB has none, and BAD carries only a site id.
     */
    private val radars = """{"radars":[
        {"latitude":33.36,"longitude":-84.57,"site_id":"GAX","layer_id":"gax-1","status":"online","valid_time":"2024-05-01T12:00Z","range_over_ground":230},
        {"latitude":40.0,"longitude":-100.0,"site_id":"NEB","layer_id":"neb-1","status":"online","valid_time":"2024-05-01T12:00Z"},
        {"site_id":"BAD"}]}"""

    @Before
    fun setUp() {
        server.start()
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        RadarStatusManager.RADAR_STATUS_URL = "http://127.0.0.1:${server.port}/radars/status?key=%s&map_id=%s"
        // Only GAX gets attributes, which is why NEB is not found after the poll.
        RadarStatusManager.addRadarAttributes("GAX", "Atlanta", SweepArmSpeed(4000), 0.5f, null)
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                actions += intent.getStringExtra(RadarStatusManager.INTENT_RADAR_STATUS_ACTION)
            }
        }, IntentFilter(RadarStatusManager.INTENT_RADAR_STATUS))
    }

    @After
    fun tearDown() {
        managers.forEach { it.stop() }
        server.shutdown()
        stopKoin()
    }

    private fun startAndAwait(vararg awaited: String): RadarStatusManager {
        actions.clear()
        val manager = RadarStatusManager(context, "key1", "map1").also { managers += it; it.start() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!actions.containsAll(awaited.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Broadcasts are delivered on the main looper, so idling it lets the receiver see
            // them.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(actions.toString(), actions.containsAll(awaited.toList()))
        return manager
    }

    @Test
    fun pollKeepsRegisteredSitesAndBroadcastsTheChange() {
        server.enqueue(MockResponse().setBody(radars))
        val manager = startAndAwait(RadarStatusManager.RADAR_STATUS_CHANGED)

        assertEquals("/radars/status?key=key1&map_id=map1", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        // A name that begins with GAX still finds GAX's status.
        val gax = manager.getStatus("GAXtilt1")
        assertEquals("gax-1", gax.radarId)
        assertEquals(230, gax.rangeKm)
        assertNull(manager.getStatus("NEB"))
    }

    @Test
    fun savedSitesComeBackWhenTheServerFails() {
        server.enqueue(MockResponse().setBody(radars))
        startAndAwait(RadarStatusManager.RADAR_STATUS_CHANGED).stop()
        // Every later poll is answered with 500.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500)) }

        val restarted = startAndAwait("radarStatusReady", RadarStatusManager.RADAR_STATUS_ERROR)
        assertEquals("gax-1", restarted.getStatus("GAX").radarId)
        // The last message names the failing status code.
        assertTrue(restarted.lastMessage.msg, restarted.lastMessage.msg.contains("500"))
    }
}
