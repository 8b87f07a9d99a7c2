/*
 * Builds a QuantumTracker by hand from real parts: LocalStorage over an in-memory Room database, a
 * network provider, and a state listener whose settings point at a MockWebServer collector. The
 * tracker shares that one storage and network provider with the listener's event handlers. The
 * collector answers 503 until a flag is set and records every body. The test tracks one event and
 * waits until the store holds it as failed. It then sets the flag, reports the network back and
 * waits for the store to empty.
 */
package com.torlelor.asset.quantum.core.trackers

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.google.gson.Gson
import com.torlelor.asset.quantum.core.EventHandlerFactory
import com.torlelor.asset.quantum.core.MessagesQueue
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.Packer
import com.torlelor.asset.quantum.core.StateListenerImp
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.torlelor.asset.quantum.core.statemachine.StateMachineImp
import com.torlelor.asset.quantum.os.connection.ConnectivityProvider
import com.torlelor.asset.quantum.os.db.BulksDB
import com.torlelor.asset.quantum.os.imp.AndroidDevice
import com.torlelor.asset.quantum.os.imp.LocalStorage
import com.torlelor.asset.quantum.os.imp.NetworkProviderImp
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Bulks are kept in the Room store while the collector cannot take them and sent when the network is back.
 */
@RunWith(RobolectricTestRunner::class)
class QuantumTrackerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries is needed because awaitStored reads the store with blockingGet on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BulksDB::class.java).allowMainThreadQueries().build()
    private val storage = LocalStorage(context, db)
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        server.shutdown()
    }

    /**
     * Reads the failedCount of each stored bulk up to 1200 times 50 ms apart, about 60 s, and
     * returns the first list the predicate accepts. The last list read goes into the failure
     * message.
     */
    private fun awaitStored(predicate: (List<Int>) -> Boolean): List<Int> {
        var failedCounts = emptyList<Int>()
        repeat(1200) {
            failedCounts = storage.getBulks().blockingGet().map { it.failedCount }
            if (predicate(failedCounts)) return failedCounts
            Thread.sleep(50)
        }
        throw AssertionError("store never matched: $failedCounts")
    }

    @Test
    fun keepsBulksTheCollectorRefusedAndSendsThemWhenTheNetworkIsBack() {
        val network = NetworkProviderImp(context, emptySet())
        val settings = Settings(venonaEndPoint = server.url("/collector").toString())
        val listener = StateListenerImp(EventHandlerFactory(AndroidDevice(context), storage, network), settings)
        val packer = Packer(5000, 1, "video", "Charter", Gson(), MessagesQueue(10), emptySet(), storage)
        // The state machine gets an empty map. Storage and network are the same instances the
        // listener uses, so both sides see the same stored bulks.
        val tracker = QuantumTracker(StateMachineImp(mapOf(), listener), packer, Model(), settings, storage, network)
        // The collector refuses until it is back; what else reaches this port gets no collector answer.
        val collectorBack = AtomicBoolean(false)
        val collected = CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Paths other than /collector get 404 and are not recorded, so collected holds
                // only collector bodies.
                if (request.path != "/collector") return MockResponse().setResponseCode(404)
                collected += request.body.readUtf8()
                // Each body is recorded before answering, so refused attempts count toward the two
                // sends asserted at the end.
                return MockResponse().setResponseCode(if (collectorBack.get()) 200 else 503)
            }
        }
        tracker.start()

        tracker.track(Trackable("customEvent", "customEvent", mapOf("eventCaseId" to "custom"), null))
        // Kept as failed; start's scan of the stored bulks retries it once more when it reads after the refusal.
        awaitStored { it.size == 1 && it[0] >= 1 }

        // The flag is set before the network change is reported, so the resend that change
        // triggers gets 200 rather than another 503.
        collectorBack.set(true)
        tracker.onNetworkStateChange(ConnectivityProvider.NetworkState(true))
        // An empty store means the resent bulk was accepted and removed.
        awaitStored { it.isEmpty() }
        // Refused, then resent.
        assertTrue(collected.count { it.contains("\"name\":\"customEvent\"") } >= 2)
    }
}
