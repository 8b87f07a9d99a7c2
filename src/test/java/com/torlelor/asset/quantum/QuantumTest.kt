package com.torlelor.asset.quantum

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velbelix.spectrumnews.SpectrumNewsApplication
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        override val quantumCollectorUrl: String get() = server.url("/collector").toString()
        override val quantumRequirementsUrl: String get() = server.url("/cdn/").toString()
    }

    companion object {
        private val baseRequirements = QuantumTest::class.java.getResource("/quantum/requirements.json")!!.readText()

        @Volatile
        var requirements = baseRequirements
        val requirementPaths = LinkedBlockingQueue<String>()
        val bulks = LinkedBlockingQueue<JsonObject>()

        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (request.method == "POST") {
                        bulks.add(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                        return MockResponse()
                    }
                    requirementPaths.add(request.path!!)
                    return MockResponse().setBody(requirements)
                }
            }
            start()
        }
    }

    @After
    fun tearDown() {
        Quantum.dispose()
        stopKoin()
        requirements = baseRequirements
        bulks.clear()
        requirementPaths.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitSession(): String {
        com.torlelor.asset.quantum.os.Logger.setLogger(com.torlelor.asset.quantum.os.imp.DefaultLog(), com.torlelor.asset.quantum.os.Logger.Level.VERBOSE); com.torlelor.asset.quantum.os.Logger.LOGGING_ENABLED = true
        repeat(200) {
            idle()
            Quantum.getVisitId()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no session started")
    }

    private fun names(bulk: JsonObject) = bulk.getAsJsonArray("messages").map { it.asJsonObject["message"].asJsonObject["name"].asString }

    /**
     * Flushes until a bulk with a message of this name arrives; returns that message's package.
     */
    private fun awaitMessage(name: String): Pair<JsonObject, JsonObject> {
        repeat(100) {
            Quantum.flush()
            idle()
            bulks.poll(100, TimeUnit.MILLISECONDS)?.let { bulk ->
                bulk.getAsJsonArray("messages").map { it.asJsonObject }
                    .firstOrNull { it["message"].asJsonObject["name"].asString == name }
                    ?.let { return bulk to it }
            }
        }
        throw AssertionError("no $name message sent")
    }

    @Test
    fun startsFromTheApplicationAndSendsTheStartSessionBulk() {
        val visitId = awaitSession()
        assertEquals("/cdn/SpectrumLocal@Android/2.902.json", requirementPaths.poll(5, TimeUnit.SECONDS))
        val (bulk, _) = awaitMessage("startSession")
        val visit = bulk["visit"].asJsonObject
        assertEquals(visitId, visit["visitId"].asString)
        assertEquals("SpectrumLocal", visit["applicationDetails"].asJsonObject["applicationName"].asString)
        assertEquals("Charter", bulk["customer"].asString)
    }

    @Test
    fun tracksEventCasesAndBlocksWhatTheRulesBlock() {
        awaitSession()
        Quantum.track("SpectrumLocal_Android_apiCall", mapOf("appApiHost" to "api.example", "appApiPath" to "/private"))
        Quantum.track("SpectrumLocal_Android_apiCall", mapOf("appApiHost" to "api.example", "appApiPath" to "/news"))
        Quantum.track("SpectrumLocal_Android_unknown", mapOf())
        val (_, api) = awaitMessage("apiCall")
        assertEquals("/news", api["application"].asJsonObject["api"].asJsonObject["path"].asString)
        assertEquals("application", api["message"].asJsonObject["triggeredBy"].asString)
        val (_, error) = awaitMessage("error")
        assertEquals("AN-1001", error["application"].asJsonObject["error"].asJsonObject["errorCode"].asString)
    }

    @Test
    fun invalidTransitionIsReportedAsAnError() {
        awaitSession()
        Quantum.track("SpectrumLocal_Android_playbackPause", mapOf())
        val (_, error) = awaitMessage("error")
        assertEquals("initiating:playbackPause", error["application"].asJsonObject["error"].asJsonObject["clientErrorCode"].asString)
    }

    @Test
    fun pageViewGoesOutWhenItHasRendered() {
        awaitSession()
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
        Quantum.visitIdNotifier().observeForever { notified = it }
        val visitId = awaitSession()
        idle()
        assertEquals(visitId, notified)
        assertEquals("SpectrumLocal", Quantum.getApplicationName())
        assertEquals("Android", Quantum.getApplicationType())
    }

    @Test
    fun requirementsAreRefreshedWhileTheAppRuns() {
        awaitSession()
        requirements = baseRequirements.replace("\"requirementsVersion\": \"2.902\"", "\"requirementsVersion\": \"2.903\"")
        repeat(100) {
            if (ServiceLocator.instance().quantum.getRequirements().requirementsVersion == "2.903") return
            Thread.sleep(100)
        }
        throw AssertionError("requirements not refreshed")
    }
}
