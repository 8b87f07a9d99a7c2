/*
 * Builds MainActivity against a MockWebServer whose dispatcher maps exact request paths, queries
 * included, to JSON pages. It then checks what the news, section, topic, search and following
 * screens list. setUp installs the dispatcher, starts Koin with the server and saves a region
 * whose home page and section point at those paths, all before any activity is built. Tests that
 * need extra paths wrap the current dispatcher and pass other requests on to it. Views are read
 * through shownScreen, the nav host's primary navigation fragment, and the test polls until an
 * expected text appears.
 */
package com.velbelix.spectrumnews

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The news, sections and following tabs' screens, started as the app starts them, with their
 * pages served by a mock server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()
    /**
     * Keys include the query string because dispatch looks up the whole request path. The home
     * page's extra BUTTON deep-links to the local section page.
     */
    private val pages = mapOf(
        "/content/home.json" to page("Top stories", "Rain is on its way",
            """,{"type":"BUTTON","buttonLabel":"Local","deepLinkUrlButton":"spectrumnews://sections/content/local.json","buttonStyle":"PRIMARY"}"""),
        "/content/local.json" to page("Local news", "The bridge reopens"),
        "/politics?count=50" to """{"name":"Politics","path":"/politics","categoryType":"topic","content":[{"headline":"Vote","url":"/vote"}]}""",
    )

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Any path not in pages gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = pages[request.path]?.let { json(it) } ?: MockResponse().setResponseCode(404)
        }
        startAppKoin(server)
        SharedPreferenceManager.setRegion(Gson().fromJson(
            """{"name":"Austin","tag":"aus","path":"/austin","stream":"s","stationCode":"c","ravenId":"r","ibmClientId":"i",
               "welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},"homePagePath":"/content/home.json",
               "sections":[{"name":"Local","path":"/content/local.json"}],"topics":[],"widgets":[],"subscriptionPaths":[]}""",
            SpectrumRegion::class.java), app)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * more is appended after the TEXT item, so it must start with a comma.
     */
    private fun page(title: String, text: String, more: String = "") = """{"path":"/p","displayData":[
        {"type":"TITLE","title":"$title","titleStyle":"H2"},{"type":"TEXT","text":"$text","textStyle":"REGULAR"}$more]}"""

    /**
     * Returns silently after 10 s without failing, so a timeout shows up as a failure in the
     * assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Collects TextView texts depth-first in child order. Other views add nothing, and buttons
     * count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns null until the nav host has a primary fragment, and also while that fragment has no
     * view.
     */
    private fun MainActivity.shownScreen(): View? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment?.view

    private fun MainActivity.shownList(): RecyclerView? = shownScreen()?.findViewById(R.id.layoutsRecyclerView)

    private fun MainActivity.selectTab(title: String) {
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    }

    @Test
    fun newsTabShowsTheRegionsHomePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.shownList()?.let { texts(it).contains("Rain is on its way") } == true }

        // Under the region's header.
        assertEquals(listOf("Top stories", "Rain is on its way", "Local"), texts(activity.shownList()!!).takeLast(3))
    }

    @Test
    fun tappingASectionLinkShowsTheSectionsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.shownList()?.let { texts(it).contains("Local") } == true }
        val home = activity.shownList()!!
        (0 until home.childCount).map { home.getChildAt(it) }.first { texts(it) == listOf("Local") }.performClick()
        idleUntil { activity.shownList()?.let { texts(it).contains("The bridge reopens") } == true }

        // The whole section list must equal exactly these two items, with no header above them.
        assertEquals(listOf("Local news", "The bridge reopens"), texts(activity.shownList()!!))
    }

    private fun MainActivity.navController() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun aTopicLinkListsTheTopicsArticles() {
        val home = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // The topic screen asks for the path with count=50 added, and it must match exactly.
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.path == "/weather?count=50") {
                json("""{"name":"Weather","path":"/weather","content":[{"headline":"Storm","url":"/storm","datePublished":"2026-11-03T10:00:00Z"}]}""")
            } else home.dispatch(request)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the home page") { activity.shownList()?.let { texts(it).contains("Local") } == true }
        // As the feed's topic link does it: spectrumnews://topic/weather.
        activity.navController().navigate(R.id.action_homePageFragment_to_articleListFragment, bundleOf("path" to "weather"))
        // A lambda, because the topic screen's list does not exist yet and has to be looked up
        // again on every poll.
        val list = { activity.shownScreen()?.findViewById<RecyclerView>(R.id.news_preview_items_list) }

        waitFor("the topic's articles") { list()?.let { texts(it).contains("Storm") } == true }
    }

    @Test
    fun searchListsTheArticlesFound() {
        val home = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Matched by prefix, so any further query parameters after the search term still get
            // this response.
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.path!!.startsWith("/search?q=flood")) {
                json("""{"response":{"numFound":1,"docs":[{"title":"Flood","shortDescription":"Rain","URL":"news/flood.html","isArchive":false}]}}""")
            } else home.dispatch(request)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the home page") { activity.shownList() != null }
        activity.navController().navigate(R.id.action_nav_search_settings)
        waitFor("the search screen") { activity.shownScreen()?.findViewById<SearchView>(R.id.article_search) != null }

        // submit is false, so the results must come from the query text changing, not from a
        // submission.
        activity.shownScreen()!!.findViewById<SearchView>(R.id.article_search).setQuery("flood", false)

        waitFor("the articles found") { texts(activity.shownScreen()!!).contains("Flood") }
    }

    @Test
    fun followingTabShowsTheFollowedTopicsArticles() {
        // Saved before the activity is built, so the Following tab's screen has a topic to fetch:
        // /politics?count=50.
        SharedPreferenceManager.setFollowedInterest(Topic("Politics", "/politics"), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.selectTab("Following")
        idleUntil { activity.shownScreen()?.findViewById<RecyclerView>(R.id.topicRecyclerView)?.let { texts(it).contains("Vote") } == true }

        assertTrue(texts(activity.shownScreen()!!.findViewById(R.id.topicRecyclerView)).contains("Vote"))
    }
}
