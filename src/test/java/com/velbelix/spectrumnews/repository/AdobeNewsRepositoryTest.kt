/*
 * Runs AdobeNewsRepository, built by the app's Koin modules, against a MockWebServer. Responses
 * are queued in the order the repository will request them, and takeRequest shows the path each
 * call built. Some results are published to LiveData rather than returned, so those tests idle the
 * main looper before reading.
 */
package com.velbelix.spectrumnews.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velbelix.agency.lib.common.net.HomePageException
import com.velbelix.agency.lib.common.net.NetworkException
import com.velbelix.agency.lib.common.net.getConnectivityManager
import com.velbelix.spectrumnews.data.ContainerDisplayData
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.TextDisplayData
import com.velbelix.spectrumnews.data.TitleDisplayData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The news content jobs: feed pages, articles, topic feeds, region configs, search and site mapping.
 */
@RunWith(RobolectricTestRunner::class)
class AdobeNewsRepositoryTest {

    private val server = MockWebServer()
    private lateinit var repository: AdobeNewsRepository

    @Before
    fun setUp() {
        // A fresh Koin per test points this repository at this test's server.
        repository = startAppKoin(server).get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun homePageReadsItsDisplayDataByTypeAndLeavesOutUnknownAndIncompleteBlocks() = runBlocking {
        // Of the four top-level blocks only TITLE and CONTAINER are kept. The TEXT block lacks its
        // text and NOT_A_BLOCK is no known type. The TEXT nested in the container is complete, so
        // it stays.
        server.enqueue(json("""{"path":"/home","displayData":[
            {"type":"TITLE","title":"Top stories","titleStyle":"H2"},
            {"type":"CONTAINER","displayData":[{"type":"TEXT","text":"Hello","textStyle":"REGULAR"}]},
            {"type":"TEXT","textStyle":"REGULAR"},
            {"type":"NOT_A_BLOCK"}]}"""))

        val page = repository.getHomePage("/content/home.json")!!

        assertEquals("/content/home.json", server.takeRequest().path)
        assertEquals(listOf(DisplayDataType.TITLE, DisplayDataType.CONTAINER), page.displayData.map { it.type })
        assertEquals("Top stories", (page.displayData[0] as TitleDisplayData).title)
        assertEquals("Hello", ((page.displayData[1] as ContainerDisplayData).displayData.single() as TextDisplayData).text)
    }

    @Test
    fun homePageFailureIsReportedAsHomePageException() {
        // A 500 comes out as HomePageException instead of a bare HTTP error.
        server.enqueue(json("{}", code = 500))
        assertThrows(HomePageException::class.java) { runBlocking { repository.getHomePage("/home") } }
    }

    @Test
    fun withoutANetworkTheCallFailsAsNoServiceUnwrapped() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getConnectivityManager()
        // Both the default network and the active network info are turned off so the connectivity
        // check sees no network. The call then throws NoService itself, not HomePageException.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertThrows(NetworkException.NoService::class.java) { runBlocking { repository.getHomePage("/home") } }
    }

    @Test
    fun articleIsRead() = runBlocking {
        server.enqueue(json("""{"url":"/a/1","headline":"Storm ahead","tags":["weather"]}"""))
        val article = repository.getArticle("/a/1")!!
        assertEquals("Storm ahead", article.headline)
        assertEquals(listOf("weather"), article.tags)
    }

    @Test
    fun topicFeedAsksForTheCount() = runBlocking {
        server.enqueue(json("""{"name":"Politics","path":"/politics","categoryType":"topic","content":[{"headline":"Vote","url":"/vote"}]}"""))
        // The count argument becomes the count query parameter on the topic path.
        val feed = repository.getTopicsFeedByPath("/politics", 5)!!
        assertEquals("/politics?count=5", server.takeRequest().path)
        assertEquals("Vote", feed.content.single().headline)
    }

    @Test
    fun weatherPageTeasersGoToTheirOwnLists() = runBlocking {
        server.enqueue(json("""{"name":"Weather","path":"/w","categoryType":"topic","content":[{"headline":"Heat","url":"/heat"}]}"""))
        server.enqueue(json("""{"name":"Forecast","path":"/f","categoryType":"topic","content":[{"headline":"Rain Friday","url":"/rain"}]}"""))
        // The weather path is requested first with count=2, so the first queued answer fills the
        // weather list and the second fills the forecast list. Both arrive through LiveData after
        // the looper is idled.
        repository.fetchWeatherArticles("aus", "Austin", forecastPath = "/f", weatherPath = "/w")
        ShadowLooper.idleMainLooper()
        assertEquals("/w?count=2", server.takeRequest().path)
        assertEquals("Heat", repository.weatherArticles().value!!.single().headline)
        assertEquals("Rain Friday", repository.forecastArticles().value!!.single().headline)
    }

    @Test
    fun regionConfigIsRead() = runBlocking {
        server.enqueue(json("""{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1","sections":[],"topics":[],"widgets":[],"subscriptionPaths":[{"path":"/austin/news"}]}"""))
        val region = repository.getRegionConfig("/austin.json")
        assertEquals("r1", region.ravenId)
        assertEquals("/austin/news", region.subscriptionPaths.single().path)
    }

    @Test
    fun searchSendsTheQueryAndReturnsTheResults() = runBlocking {
        server.enqueue(json("""{"response":{"numFound":1,"docs":[{"title":"Flood","shortDescription":"Rain","isArchive":false}]}}"""))
        val results = repository.searchArticles("flood", "aus", "date")
        // The station and sort arguments become query parameters, while rows=100 and fl=* are
        // added every time.
        assertEquals("/search?q=flood&station=aus&rows=100&sort=date&fl=*", server.takeRequest().path)
        assertEquals("Flood", results.docs.single().title)
    }

    @Test
    fun appSiteMappingIsPostedAndAFailedLookupKeepsThePreviousOne() = runBlocking {
        server.enqueue(json("""{"mappings":[{"regex":"/news/.*","destination":"article"}]}"""))
        // The second lookup gets a 404 and may throw, so it runs inside runCatching. The mapping
        // from the first lookup has to survive it.
        server.enqueue(json("", code = 404))
        repository.getAppSiteMapping("/mapping.json")
        runCatching { repository.getAppSiteMapping("/mapping.json") }
        ShadowLooper.idleMainLooper()
        assertEquals("article", repository.appSiteMapping.value!!.mappings.single().destination)
    }

    @Test
    fun emptyPlaylistAnswerGivesNoVideos() = runBlocking {
        // A 204 with an empty body gives null instead of an error.
        server.enqueue(json("", code = 204))
        assertNull(repository.getNewsMobileVideoLookup("/playlist.json"))
    }
}
