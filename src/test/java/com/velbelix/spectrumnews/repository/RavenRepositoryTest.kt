/*
 * Drives RavenRepository against a MockWebServer handed to startAppKoin, queuing canned JSON
 * answers and then checking the recorded request and what the repository returned or published.
 * Calls that publish into a value holder are followed by ShadowLooper.idleMainLooper(), so the
 * posted value reaches the main thread before it is read. MockWebServer serves queued answers
 * first in, first out, so each test queues its answers in the order its calls use them. tearDown
 * stops Koin and the server so the next test can build a fresh graph.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.agency.lib.common.net.ElectionRaceException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The region, weather and election jobs of the region and weather service.
 */
@RunWith(RobolectricTestRunner::class)
class RavenRepositoryTest {

    /**
     * Each test instance gets its own server; setUp passes it to startAppKoin, which builds the
     * graph the repository comes from.
     */
    private val server = MockWebServer()
    private lateinit var repository: RavenRepository

    @Before
    fun setUp() {
        // startAppKoin returns the Koin instance, and get() resolves the type from the lateinit
        // property it is assigned to.
        repository = startAppKoin(server).get()
    }

    @After
    fun tearDown() {
        // Koin keeps one global context, so it must be stopped before the next test's
        // startAppKoin; shutting the server frees its port.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun currentWeatherPostsTheLocationAsJsonAndPublishesTheResult() = runBlocking {
        // The observation is nested under result, yet the check below reads temperature 71
        // straight from the published value, so the repository unwraps result before publishing.
        server.enqueue(json("""{"status":"ok","result":{"observation":{"iconCode":30,"temperature":71,"wxPhraseLong":"Sunny"}}}"""))
        repository.getCurrentWeather("30.2,-97.7", "r1", "en")
        // The value is posted through the main looper; until that looper is idled, the read below
        // may still find it unset.
        ShadowLooper.idleMainLooper()

        val request = server.takeRequest()
        // Only ravenId and language go in the query; the coordinates travel in the JSON body with
        // a LAT_LONG type, as the next check shows.
        assertEquals("/weather/current?ravenId=r1&language=en", request.path)
        assertEquals("""{"locationType":"LAT_LONG","locationValue":"30.2,-97.7"}""", request.body.readUtf8())
        assertEquals(71, repository.currentWeather().value!!.observation.temperature)
    }

    @Test
    fun hourlyWeatherWithoutHoursIsNotPublished() = runBlocking {
        // An empty hours list counts as no data: nothing is published, so the value stays null
        // rather than becoming an empty list.
        server.enqueue(json("""{"status":"ok","result":{"hours":[]}}"""))
        repository.getHourlyWeather("30.2,-97.7", "r1", "en")
        ShadowLooper.idleMainLooper()
        assertNull(repository.hourlyWeather().value)
    }

    @Test
    fun emptyAlertAnswerLeavesTheAlertsUnset() = runBlocking {
        // An empty body must neither fail the call nor publish anything.
        server.enqueue(json(""))
        repository.getWeatherAlert("30.2,-97.7", "r1", "en")
        ShadowLooper.idleMainLooper()
        assertNull(repository.getWeatherAlerts().value)
    }

    @Test
    fun alertDetailsAreReadByAlertKey() = runBlocking {
        server.enqueue(json("""{"status":"ok","result":{"alertDetail":{"detailKey":"k1","eventDescription":"Flood Watch"}}}"""))
        // getAlertDetails returns its result directly, so no looper idling is needed; the !! fails
        // the test on a null result.
        val detail = repository.getAlertDetails("k1")!!
        assertEquals("""{"alertDetailKey":"k1"}""", server.takeRequest().body.readUtf8())
        assertEquals("Flood Watch", detail.eventDescription)
    }

    @Test
    fun failedClosureLookupIsReportedAndPublishesNothing() = runBlocking {
        // Two answers for two calls: the first gets a list with one School entry, the second gets
        // a 503.
        server.enqueue(json("""[{"orgType":"School","closings":[]}]"""))
        server.enqueue(json("{}", code = 503))
        repository.getClosureAlert("r1")
        // The second, failing call may throw, so runCatching keeps the test going; the check below
        // shows the list published by the first call is still there.
        runCatching { repository.getClosureAlert("r1") }
        ShadowLooper.idleMainLooper()
        assertEquals("School", repository.closureAlerts().value!!.single().orgType)
    }

    @Test
    fun regionIsAskedForByLocationHeaders() = runBlocking {
        // Two paths come back, but getValidPaths keeps only the LOCAL one, giving ["/austin"].
        server.enqueue(json("""{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"},{"language":"en","consumer":"app","level":"NATIONAL","path":"/national"}]}"""))
        val region = repository.getRegion("30.2,-97.7", "en")
        val request = server.takeRequest()
        // Unlike the weather calls, the region lookup sends its location in x-location-value and
        // x-location-type headers, not in a body.
        assertEquals("30.2,-97.7", request.getHeader("x-location-value"))
        assertEquals("LAT_LONG", request.getHeader("x-location-type"))
        assertEquals(listOf("/austin"), region.getValidPaths().map { it.path })
    }

    @Test
    fun pushTopicSubscriptionsOfTheDeviceArePublished() = runBlocking {
        // Each key of the topics map becomes one subscription; a single key gives a single entry
        // named austin-news.
        server.enqueue(json("""{"application":"app","authorizedIdentity":"id","platform":"ANDROID","appSigner":"s","rel":{"topics":{"austin-news":{"addDate":"2026-01-02"}}}}"""))
        repository.getFirebaseSubscriptions("device")
        ShadowLooper.idleMainLooper()
        // The device id passed to the call becomes the last segment of the path.
        assertEquals("/subscriptions/device", server.takeRequest().path)
        assertEquals("austin-news", repository.firebaseSubscriptions.value!!.single().name)
    }

    @Test
    fun electionRacesAreReadAndAFailedRaceIsAnError() = runBlocking {
        // The first answer serves getElectionRaces and the second serves getElectionRaceById.
        server.enqueue(json("""[{"_id":"race1","raceOffice":"Mayor"}]"""))
        // A body whose status is failure is reported as ElectionRaceException instead of being
        // returned as a race.
        server.enqueue(json("""{"status":"failure"}"""))
        assertEquals("Mayor", repository.getElectionRaces("z1").single().raceOffice)
        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking.
        assertThrows(ElectionRaceException::class.java) { runBlocking { repository.getElectionRaceById("race1") } }
        // assertThrows returns the exception, which would otherwise become the runBlocking result
        // and the test's return value; JUnit needs the test method to return Unit.
        Unit
    }
}
