/*
 * Resolves each small repository from the Koin graph that startAppKoin builds around one
 * MockWebServer, queues the answer one call needs, and checks the request line and the parsed
 * result. setUp keeps the Koin instance instead of one repository, so each test picks its own type
 * with koin.get. The last test never touches the server; instead it builds a second
 * SpectrumRegionRepository from the same graph to read back what the first one stored.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.data.Location
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The jobs of the smaller servers: place search, TV guide, live stream, modem check, content
 * headers and weather push, and the saved region.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceRepositoriesTest {

    private val server = MockWebServer()
    /**
     * Kept for each test so any repository in the graph can be resolved.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun placeSearchKeepsPlacesWithACityAndState() = runBlocking {
        // Two features come back: the first has a place and a region in its context and is kept;
        // the second has an empty context, so it has no city or state and is dropped, which leaves
        // a single result.
        server.enqueue(json("""{"features":[
            {"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
             "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]},
            {"text":"Texas","place_name":"Texas","center":[-99.0,31.0],"context":[]}]}"""))
        val repository = koin.get<MapBoxRepository>()

        // The query becomes the path segment 78701.json, with the access token as a query
        // parameter, as the request check below shows.
        repository.searchLocations("78701")
        ShadowLooper.idleMainLooper()
        // An observer is attached before the value is read, so a holder that computes only while
        // it is observed still yields its result.
        repository.searchResults.observeForever { }

        assertEquals("/geocoding/v5/mapbox.places/78701.json?access_token=key", server.takeRequest().path)
        val location = repository.searchResults.value!!.single()
        // The center is given as [-97.74, 30.27], longitude first, and is stored swapped as 30.27
        // to -97.74; short_code US-TX yields TX; the first and sixth fields both take the feature
        // text 78701.
        assertEquals(Location("78701", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", true), location)
        // cityState joins the city with the short state code, not the full state name.
        assertEquals("Austin, TX", location.cityState)
    }

    @Test
    fun tvGuideAsksForAllChannelsAtOnce() = runBlocking {
        server.enqueue(json("""[{"tmsid":"1","onNow":{"title":"News at 6"}},{"tmsid":"2"}]"""))
        val channels = koin.get<TVChannelRepository>().getAllOnNowUpNextChannels(listOf("1", "2"))
        // Both ids go into one request as a single tmsIds parameter, joined by a comma that is
        // encoded as %2C.
        assertEquals("/onnow-upnext?tmsIds=1%2C2", server.takeRequest().path)
        assertEquals("News at 6", channels.first().onNow.title)
    }

    @Test
    fun liveStreamAsksTheStreamServiceForTheChannel() = runBlocking {
        server.enqueue(json("""{"streamUrl":"https://stream.example/live.mpd"}"""))
        val session = koin.get<LiveStreamRepository>()
            .getLiveStream("token", "ncs1", null, "house", "avc", daiEnabled = false, debugForceDaiDisabled = false)
        val request = server.takeRequest()
        // Only the start of the path is checked because more query parameters follow dai=false;
        // the token is checked separately, by name.
        assertTrue(request.path!!.startsWith("/api/public/adp/v4/streams/ncs1?dai=false&"))
        assertEquals("token", request.requestUrl!!.queryParameter("token"))
        assertEquals("https://stream.example/live.mpd", session.streamUrl)
    }

    @Test
    fun modemCheckNeedsAResidentialOnPlantModem() = runBlocking {
        // Two answers for two calls: both modems are on plant and only the account type differs.
        server.enqueue(json("""{"WrappedResponse":{"IsOnPlant":true,"AccountType":"RESIDENTIAL"}}"""))
        server.enqueue(json("""{"WrappedResponse":{"IsOnPlant":true,"AccountType":"BUSINESS"}}"""))
        val repository = koin.get<SpectrumResidentialModemStatusRepository>()
        assertTrue(repository.isUserOnSpectrumResidentialModem())
        // Being on plant is not enough on its own; a BUSINESS account gives false.
        assertFalse(repository.isUserOnSpectrumResidentialModem())
    }

    @Test
    fun contentETagIsReadFromAHeadRequest() = runBlocking {
        // The answer has only an ETag header and no body, as suits a HEAD request.
        server.enqueue(MockResponse().setHeader("ETag", "\"v2\""))
        // fetchETag takes a full URL, so the test passes the server's own address for the feed
        // path.
        val tag = koin.get<DynamicHeadRepository>().fetchETag(server.url("/feeds/sports.json").toString())
        assertEquals("HEAD", server.takeRequest().method)
        // The quote marks are part of the ETag and come back unchanged.
        assertEquals("\"v2\"", tag)
    }

    @Test
    fun weatherPushRegistrationsAreReadForTheSite() = runBlocking {
        server.enqueue(json("""[{"type":3,"locs":[{"id":"a","lat":30.2,"lng":-97.7}]}]"""))
        // The type argument 3 becomes the type=3 query parameter; the site segment of the path is
        // not passed in the call.
        val types = koin.get<WeatherNotificationRepository>().getRegisteredNotifications("device", 3)!!
        assertEquals("/sites/site/devices/device/registrations?type=3", server.takeRequest().path)
        // Coordinates are parsed as Float, so the expected value is 30.2f.
        assertEquals(30.2f, types.single().locs!!.single().lat)
    }

    @Test
    fun savedLocationSurvivesARestartOfTheRepository() {
        val location = Location("Main St", "Austin", "Texas", "TX", 30.2 to -97.7, "78701", false)
        koin.get<SpectrumRegionRepository>().setSelectedLocation(location)
        // A second instance built from the same two dependencies reads the location back, so it is
        // kept in storage those dependencies share, not in the first object's fields.
        assertEquals(location, SpectrumRegionRepository(koin.get(), koin.get()).getSelectedLocation())
    }
}
