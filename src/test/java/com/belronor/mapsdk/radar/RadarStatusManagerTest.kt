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
    private var manager: RadarStatusManager? = null

    @After
    fun tearDown() {
        manager?.stop()
        server.shutdown()
        stopKoin()
    }

    @Test
    fun pollKeepsRegisteredSitesAndBroadcastsTheChange() {
        server.enqueue(MockResponse().setBody("""{"radars":[
            {"latitude":33.36,"longitude":-84.57,"site_id":"GAX","layer_id":"gax-1","status":"online","valid_time":"2024-05-01T12:00Z","range_over_ground":230},
            {"latitude":40.0,"longitude":-100.0,"site_id":"NEB","layer_id":"neb-1","status":"online","valid_time":"2024-05-01T12:00Z"},
            {"site_id":"BAD"}]}"""))
        server.start()
        NetworkUtils.DNS_SERVER = "127.0.0.1"
        RadarStatusManager.RADAR_STATUS_URL = "http://127.0.0.1:${server.port}/radars/status?key=%s&map_id=%s"
        RadarStatusManager.addRadarAttributes("GAX", "Atlanta", SweepArmSpeed(4000), 0.5f, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val actions = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                actions += intent.getStringExtra(RadarStatusManager.INTENT_RADAR_STATUS_ACTION)
            }
        }, IntentFilter(RadarStatusManager.INTENT_RADAR_STATUS))

        manager = RadarStatusManager(context, "key1", "map1").also { it.start() }
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (RadarStatusManager.RADAR_STATUS_CHANGED !in actions && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("/radars/status?key=key1&map_id=map1", request.path)
        assertTrue(actions.toString(), RadarStatusManager.RADAR_STATUS_CHANGED in actions)
        val gax = manager!!.getStatus("GAXtilt1")
        assertEquals("gax-1", gax.radarId)
        assertEquals(230, gax.rangeKm)
        assertNull(manager!!.getStatus("NEB"))
    }
}
