/*
 * Checks what QuantumPageReporter and QuantumAuthReporter pass to a QuantumTracker. A recording
 * tracker stores each call in order, and QuantumCommonKeys is filled with distinct generated names
 * so each field can be told apart in the recorded data. Build tags set through ShadowBuild drive
 * the rooted-device report.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.lib.stream.analytics.quantum.QuantumAuthErrorLogger
import com.velbelix.agency.lib.stream.analytics.quantum.SpectrumClientEvents
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class QuantumReportersTest {

    @After
    fun tearDown() {
        stopKoin()
    }
    /** Keeps what the reporters hand the tracker, in order. */
    private class RecordingTracker : QuantumTracker {
        /**
         * Each entry pairs an event name with its data. Page views are prefixed "init:" or
         * "completed:", and track calls keep the bare event name.
         */
        val calls = mutableListOf<Pair<String, Map<String, Any?>?>>()
        override fun init(deviceUuid: String) = Unit
        override fun setLinkedDeviceId(deviceId: String) = Unit
        override fun pageViewInit(event: String, data: Map<String, Any?>?) { calls += "init:$event" to data }
        override fun pageViewCompleted(event: String, data: Map<String, Any?>?) { calls += "completed:$event" to data }
        override fun track(event: String, data: Map<String, Any?>, options: Map<String, Any?>?) { calls += event to data }
        override val visitId = "visit"
    }

    /**
     * The keys are built reflectively from the class's single constructor with 73 strings "key0"
     * to "key72". Every key is therefore distinct, and map lookups by key field are unambiguous.
     */
    private val keys =
        QuantumCommonKeys::class.java.constructors.single().newInstance(*Array<Any>(73) { "key$it" }) as QuantumCommonKeys
    private val tracker = RecordingTracker()

    @Test
    fun aPageViewIsReportedAsInitThenCompletedWithItsPageId() {
        val pages = QuantumPageReporter(SpectrumClientEvents.pageReporterEvents, keys, tracker)
        // An article page view is recorded as init and then completed, both with the same data
        // map.
        pages.trackPageView(SpectrumClientEvents.PAGE_VIEW_EVENT_ARTICLE, "story-42")
        // An unknown page event returns null and records nothing, so only the article's two calls
        // appear.
        assertNull(pages.trackPageView("SpectrumLocal_pageView_unknown"))

        val data = mapOf(
            keys.currentPageRenderDetailsIsLazyLoad to false,
            keys.currentPagePageType to null,
            keys.currentPageId to "story-42",
            keys.currentPageAppSection to "article"
        )
        assertEquals(
            listOf("init:SpectrumLocal_pageView_article" to data, "completed:SpectrumLocal_pageView_article" to data),
            tracker.calls
        )
    }

    @Test
    fun aTestKeysBuildAndAuthErrorsAreReportedAsErrors() {
        val auth = QuantumAuthReporter(SpectrumClientEvents.reporterEvents, keys, tracker)
        // The tag is set before the report so that the test-keys check inside it sees "test-keys".
        ShadowBuild.setTags("test-keys")
        auth.trackRootedDevice()
        QuantumAuthErrorLogger(auth).onAuthError("Authentication failed", null)

        assertEquals("generic_error_video", tracker.calls[0].first)
        assertEquals("deviceAvailability", tracker.calls[0].second!![keys.errorType])
        assertEquals(
            mapOf("passedJailbreakChecks" to "test-keys", "androidTestKeys" to "true", "rootUser" to "false"),
            tracker.calls[0].second!![keys.errorExtras]
        )
        // The logger turns a null error code into "N/A" and uses a fixed error type.
        assertEquals(
            "generic_customEvent" to mapOf(
                keys.errorCode to "N/A",
                keys.errorMessage to "Authentication failed",
                keys.errorType to "Authentication - Adobe.AccessEnabler"
            ),
            tracker.calls[1]
        )
    }
}
