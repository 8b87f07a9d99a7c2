/*
 * Boots the real Application under Robolectric with the SDK's collector and requirements URLs
 * pointed at one MockWebServer, then drives the SDK through the static Quantum API, Koin-provided
 * trackers and the auth error logger. The server's dispatcher records each GET path and parses
 * each POST body into a bulk, and companion queues carry both to the test thread. awaitSession
 * runs the main looper until the session reports its application name. awaitMessage flushes and
 * drains bulks into sent until a named message appears. tearDown disposes the SDK and resets the
 * shared companion state, because the server and queues outlive each test instance.
 */
package com.torlelor.asset.quantum

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.reporter.QuantumReporter
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.SpectrumNewsApplication
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The analytics SDK as the Application starts it, against a local CDN and collector.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = QuantumTest.TestApp::class)
class QuantumTest {

    class TestApp : SpectrumNewsApplication() {
        override fun onCreate() {
            BuildConfig.QUANTUM_COLLECTOR_URL = server.url("/collector").toString()
            BuildConfig.QUANTUM_REQUIREMENTS_URL = server.url("/cdn/").toString()
            super.onCreate()
        }
    }

    companion object {
        /**
         * Read once from the test resources. The !! fails class setup if the resource is missing.
         */
        private val baseRequirements = QuantumTest::class.java.getResource("/quantum/requirements.json")!!.readText()

        /**
         * Volatile because the dispatcher thread reads it while a test may replace it. tearDown
         * restores the base text.
         */
        @Volatile
        var requirements = baseRequirements
        /**
         * Blocking queues because the dispatcher fills them on the server's thread while the test
         * polls them with timeouts.
         */
        val requirementPaths = LinkedBlockingQueue<String>()
        val bulks = LinkedBlockingQueue<JsonObject>()

        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Any POST is taken as a collector bulk, and its body must parse as a JSON
                    // object. Any other method counts as a requirements fetch.
                    if (request.method == "POST") {
                        bulks.add(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                        return MockResponse()
                    }
                    requirementPaths.add(request.path!!)
                    // Serves whatever requirements holds at request time, which lets the refresh
                    // test swap in a new version mid-run.
                    return MockResponse().setBody(requirements)
                }
            }
            start()
        }
    }

    /**
     * When tests of other classes left the SDK started in this sandbox, it ignored this app's start: the app starts
     * again on the disposed SDK.
     */
    @Before
    fun startTheAppOnAFreshSdk() {
        if (ServiceLocator.instance().settings().venonaEndPoint != server.url("/collector").toString()) {
            // Order matters here: Koin is stopped and the SDK disposed before onCreate runs again,
            // so the restart can register its modules and start a new SDK.
            stopKoin()
            Quantum.dispose()
            ApplicationProvider.getApplicationContext<TestApp>().onCreate()
        }
    }

    @After
    fun tearDown() {
        // The SDK is disposed before Koin is stopped. Then the static fields are reset, because
        // the next test reuses the same companion.
        Quantum.dispose()
        stopKoin()
        requirements = baseRequirements
        bulks.clear()
        requirementPaths.clear()
    }

    /**
     * Runs everything queued on the paused Robolectric main looper. Without it, work posted to the
     * main thread never executes in the test.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits until the session the Application started has been handled; returns its visit id.
     */
    private fun awaitSession(): String {
        // Up to 200 tries 50 ms apart, about 10 s. After each idle it checks whether the session
        // reports the expected application name.
        repeat(200) {
            idle()
            // The !! fails if the name is set but no visit id is.
            if (Quantum.getApplicationName() == "SpectrumLocal") return Quantum.getVisitId()!!
            Thread.sleep(50)
        }
        throw AssertionError("no session started")
    }

    /**
     * Messages seen so far, each paired with the bulk it came in. They are kept across
     * awaitMessage calls, so a message drained while waiting for another is still found later.
     */
    private val sent = mutableListOf<Pair<JsonObject, JsonObject>>()

    /**
     * Flushes until a message of this name has been sent; returns its bulk and package.
     */
    private fun awaitMessage(name: String): Pair<JsonObject, JsonObject> {
        // Up to 100 rounds. Each round first checks what was already collected, then flushes, runs
        // the main looper and waits up to 100 ms for one bulk. Every message in that bulk is
        // recorded, not only the wanted one.
        repeat(100) {
            sent.firstOrNull { it.second["message"].asJsonObject["name"].asString == name }?.let { return it }
            Quantum.flush()
            idle()
            bulks.poll(100, TimeUnit.MILLISECONDS)?.let { bulk ->
                bulk.getAsJsonArray("messages").forEach { sent.add(bulk to it.asJsonObject) }
            }
        }
        throw AssertionError("no $name message sent")
    }

    @Test
    fun startsFromTheApplicationAndSendsTheStartSessionBulk() {
        val visitId = awaitSession()
        // The first GET must be exactly this file under the /cdn/ base that TestApp set, and it
        // must arrive within 5 s.
        assertEquals("/cdn/SpectrumLocal@Android/2.902.json", requirementPaths.poll(5, TimeUnit.SECONDS))
        val (bulk, _) = awaitMessage("startSession")
        val visit = bulk["visit"].asJsonObject
        assertEquals(visitId, visit["visitId"].asString)
        assertEquals("SpectrumLocal", visit["applicationDetails"].asJsonObject["applicationName"].asString)
        assertEquals("Charter", bulk["customer"].asString)
    }

    @Test
    fun theStartSessionBulkKeepsEachDeviceAccessibilitySetting() {
        awaitSession()
        val (bulk, _) = awaitMessage("startSession")
        // Collects the setting names from the visit's accessibility array and prints the whole
        // list as the failure message.
        val settings = bulk["visit"].asJsonObject["accessibility"].asJsonArray.map { it.asJsonObject["setting"].asString }
        assertTrue(settings.toString(), settings.containsAll(listOf("Bold Text", "Display Size", "UI Font Size")))
    }

    @Test
    fun aSessionStartsAfterAnEarlierStartWithAnalyticsDisabled() {
        awaitSession()
        // After disposing, a session is started directly with analytics disabled, and then the app
        // starts again. awaitSession must still see the app's own session begin.
        Quantum.dispose()
        Quantum.startSession(Settings(venonaEndPoint = server.url("/collector").toString(), venonaEnabled = false))
        stopKoin()
        ApplicationProvider.getApplicationContext<TestApp>().onCreate()
        awaitSession()
    }

    @Test
    fun theAppsKoinModulesTrackThroughTheSdk() {
        val visitId = awaitSession()
        // Resolving the reporter checks that Koin can build it. Only the tracker is used after
        // this.
        GlobalContext.get().get<QuantumReporter>()
        val tracker = GlobalContext.get().get<QuantumTracker>()
        assertEquals(visitId, tracker.visitId)
        // A null-valued key is sent too, and only the path is asserted in the resulting apiCall
        // message.
        tracker.track("SpectrumLocal_Android_apiCall", mapOf("appApiPath" to "/news", "appApiHost" to null))
        val (_, api) = awaitMessage("apiCall")
        assertEquals("/news", api["application"].asJsonObject["api"].asJsonObject["path"].asString)
    }

    @Test
    fun authErrorsReachTheQuantumReporter() {
        awaitSession()
        GlobalContext.get().get<IAuthErrorLogger>().onAuthError("Provider unavailable", "R400")
        val (_, custom) = awaitMessage("customEvent")
        val error = custom["application"].asJsonObject["error"].asJsonObject
        assertEquals("R400", error["errorCode"].asString)
        assertEquals("Authentication - Adobe.AccessEnabler", error["errorType"].asString)
    }

    @Test
    fun tracksEventCasesAndBlocksWhatTheRulesBlock() {
        awaitSession()
        // These two apiCall events differ only by path. The rules from requirements.json must drop
        // /private, so the later check expects exactly one path, /news.
        Quantum.track("SpectrumLocal_Android_apiCall", mapOf("appApiHost" to "api.example", "appApiPath" to "/private"))
        Quantum.track("SpectrumLocal_Android_apiCall", mapOf("appApiHost" to "api.example", "appApiPath" to "/news"))
        // An event name with no matching case must come back as an error message whose code is
        // checked below.
        Quantum.track("SpectrumLocal_Android_unknown", mapOf())
        val (_, error) = awaitMessage("error")
        assertEquals("AN-1001", error["application"].asJsonObject["error"].asJsonObject["errorCode"].asString)
        val (_, api) = awaitMessage("apiCall")
        assertEquals("application", api["message"].asJsonObject["triggeredBy"].asString)
        val paths = sent.filter { it.second["message"].asJsonObject["name"].asString == "apiCall" }
            .map { it.second["application"].asJsonObject["api"].asJsonObject["path"].asString }
        assertEquals(listOf("/news"), paths)
    }

    @Test
    fun invalidTransitionIsReportedAsAnError() {
        awaitSession()
        // Pausing as the first event after the session starts is an invalid transition. The
        // clientErrorCode pairs the current state with the event name.
        Quantum.track("SpectrumLocal_Android_playbackPause", mapOf())
        val (_, error) = awaitMessage("error")
        assertEquals("initiating:playbackPause", error["application"].asJsonObject["error"].asJsonObject["clientErrorCode"].asString)
    }

    @Test
    fun pageViewGoesOutWhenItHasRendered() {
        awaitSession()
        // The page view goes out only after pageViewCompleted. Its currentPage carries the name
        // passed at init and a complete render status.
        Quantum.pageViewInit("SpectrumLocal_Android_pageView_home", mapOf("currPageName" to "home"))
        Quantum.pageViewCompleted("SpectrumLocal_Android_pageView_home", mapOf())
        val (_, pageView) = awaitMessage("pageView")
        val page = pageView["state"].asJsonObject["view"].asJsonObject["currentPage"].asJsonObject
        assertEquals("home", page["pageName"].asString)
        assertEquals("complete", page["renderDetails"].asJsonObject["viewRenderedStatus"].asString)
    }

    @Test
    fun settersChangeTheVisitOfLaterMessages() {
        awaitSession()
        // Set after the session started. The visit of the next bulk must carry both values.
        Quantum.setLinkedDeviceId("tv-1")
        Quantum.setUserCategory("staff")
        Quantum.track("SpectrumLocal_Android_apiCall", mapOf("appApiPath" to "/news"))
        val (bulk, _) = awaitMessage("apiCall")
        val visit = bulk["visit"].asJsonObject
        assertEquals("tv-1", visit["device"].asJsonObject["linkedDevice"].asJsonObject["id"].asString)
        assertEquals("staff", visit["user"].asJsonObject["category"].asString)
    }

    @Test
    fun idsAndVisitIdNotifications() {
        var notified: String? = null
        // Registered before awaitSession so the id posted at session start is seen. The idle()
        // call below delivers any post still pending.
        Quantum.visitIdNotifier().observeForever { notified = it }
        val visitId = awaitSession()
        idle()
        assertEquals(visitId, notified)
        assertEquals("Android", Quantum.getApplicationType())
    }

    @Test
    fun requirementsAreRefreshedWhileTheAppRuns() {
        awaitSession()
        // Serves a copy with version 2.903. The search text must match the resource byte for byte,
        // spaces included, or nothing changes and the wait below fails.
        requirements = baseRequirements.replace("\"requirementsVersion\": \"2.902\"", "\"requirementsVersion\": \"2.903\"")
        repeat(100) {
            // Polls up to 100 times 100 ms apart, about 10 s, for the SDK to refetch on its own
            // and take the new version.
            if (ServiceLocator.instance().quantum.getRequirements().requirementsVersion == "2.903") return
            Thread.sleep(100)
        }
        throw AssertionError("requirements not refreshed")
    }
}
