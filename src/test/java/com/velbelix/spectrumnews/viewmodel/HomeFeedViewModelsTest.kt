/*
 * Tests the home feed's view models, resolved from a Koin graph that startAppKoin builds per test
 * on one MockWebServer. serve installs a dispatcher that answers each request with the first given
 * body whose key occurs in the request's path or body, and with a 404 otherwise. idleUntil then
 * spins the main looper until a view model's LiveData or flow reaches the state under test. Each
 * test calls serve before starting Koin, and tearDown stops Koin and the server.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubHomeDisplayData
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel.HomePageLayoutType
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubHomeLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel
import com.velbelix.spectrumnews.viewmodel.topic.FollowingViewState
import java.time.LocalDate
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home feed's jobs: the home page and its cells, the politics-hub election card and the
 * following tab, resolved from the app's Koin modules with MockWebServer as every server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedViewModelsTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * A key is matched as a substring of the path and body joined together, so it can match text
     * in a POST body, as ElectionsByLocation does. When keys overlap, the earlier pair wins, and
     * with no pairs every request gets {} with code 404.
     */
    private fun serve(vararg answers: Pair<String, String>) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = request.path + " " + request.body.readUtf8()
                return answers.firstOrNull { call.contains(it.first) }?.let { json(it.second) } ?: json("{}", code = 404)
            }
        }
    }

    /**
     * Gives up silently after ten seconds, leaving the assertions that follow to report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Parsed with the app's Gson from Koin, so koin must already be set. homePagePath /home is the
     * path the home-page test serves.
     */
    private fun region(): SpectrumRegion = koin.get<Gson>().fromJson(
        """{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1","homePagePath":"/home",
            "sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}""", SpectrumRegion::class.java
    )

    @Test
    fun homePageMapsTheServedFeedIntoItsRowsUnderTheRegionHeader() {
        serve("/home" to """{"path":"/home","displayData":[
            {"type":"TITLE","title":"Top stories","titleStyle":"H2"},
            {"type":"CONTAINER","displayData":[{"type":"LAYOUT","layoutType":"A1","displayPreview":true,"displayThumbnail":true,
                "displayPublishDate":true,"count":2,"content":[
                {"headline":"Storm","url":"/storm","datePublished":"2026-11-01T10:00:00Z"},
                {"headline":"Vote","url":"/vote","datePublished":"2026-11-01T11:00:00Z"}]}]},
            {"type":"BUTTON","buttonLabel":"More","deepLinkUrlButton":"spectrumnews://more","buttonStyle":"primary"}]}""")
        koin = startAppKoin(server)
        val region = region()
        val viewModel = koin.get<HomePageViewModel> { parametersOf(emptyList<Topic>(), region, null, null) }
        // The empty observer keeps layouts active so it gets a value.
        viewModel.layouts.observeForever { }

        viewModel.fetchData(region, UseMockData(), emptyList())
        idleUntil { viewModel.layouts.value != null }

        val rows = viewModel.layouts.value!!
        // The region's NEWS_LOCATION row comes first, then the title, one ARTICLE row per content
        // item (two here) and the button.
        assertEquals(
            listOf(HomePageLayoutType.NEWS_LOCATION, HomePageLayoutType.TITLE, HomePageLayoutType.ARTICLE,
                HomePageLayoutType.ARTICLE, HomePageLayoutType.BUTTON),
            rows.map { it.type }
        )
        assertEquals("Austin", (rows[0] as NewsLocationLayoutViewModel).text.value)
        assertEquals(listOf("Storm", "Vote"), rows.filterIsInstance<ArticleLayoutViewModel>().map { it.content.value!!.headline.value })
    }

    @Test
    fun aFailedHomePageIsReportedKeepsNoRowsAndTheNextFetchTriesAgain() {
        // With no answers, the home page request gets a 404.
        serve()
        koin = startAppKoin(server)
        val region = region()
        val viewModel = koin.get<HomePageViewModel> { parametersOf(emptyList<Topic>(), region, null, null) }
        viewModel.layouts.observeForever { }

        viewModel.fetchData(region, UseMockData(), emptyList())
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertEquals(1, viewModel.exceptions.value!!.size)
        // The failure is recorded once in exceptions, and layouts stays null, not empty.
        assertEquals(null, viewModel.layouts.value)

        viewModel.fetchData(region, UseMockData(), emptyList())
        // A second request reaching the server shows the failure did not stop later fetches.
        idleUntil { server.requestCount == 2 }
        assertEquals(2, server.requestCount)
    }

    /**
     * Parses a one-item card array and builds it through createViewModels, which must yield
     * exactly one view model of this type. The voter location decides whether an elections request
     * is made.
     */
    private fun politicsCard(voterLocation: VoterLocation?): PoliticsHubElectionLayoutViewModel {
        val card = koin.get<Gson>().fromJson(
            """[{"type":"POLITICS_HUB_ELECTION","general":{"daysActiveAfterElection":1},"iconCard":[{"title":"Register"}]}]""",
            Array<PoliticsHubElectionDisplayData>::class.java
        ).toList()
        return HomePageLayoutViewModel.createViewModels(card, voterLocation).single() as PoliticsHubElectionLayoutViewModel
    }

    @Test
    fun politicsCardSelectsTheVotersElectionAndListsItsDates() {
        // The election is 20 days out with a drop-off close two days before, so both dates lie
        // ahead.
        val day = LocalDate.now().plusDays(20)
        serve("ElectionsByLocation" to """{"data":{"elections":{"nodes":[{"id":"e1","databaseId":3,"electionDay":"$day",
            "name":"General","state":"TX","milestones":[{"category":"VOTING","channel":"DROP_OFF","date":"${day.minusDays(2)}",
            "datetime":"${day.minusDays(2)}T19:00:00-06:00","features":[],"type":"CLOSE"}]}]}}}""")
        koin = startAppKoin(server)
        val viewModel = politicsCard(VoterLocation(30.2 to -97.7, "1 Main St", "Austin, TX"))
        viewModel.electionTitle.observeForever { }
        viewModel.importantDates.observeForever { }

        idleUntil { viewModel.loadStatus.value == PoliticsHubElectionLayoutViewModel.LoadingStatus.Success && viewModel.importantDates.value != null }

        assertEquals("General", viewModel.electionTitle.value)
        assertEquals(day, viewModel.pollingPlacesViewState.value.electionDate)
        assertEquals("Register", viewModel.voterResources.single().title.value)
        // The milestone and election day give the in-person voting deadline and the election-day
        // entry, in that order.
        assertEquals(
            listOf(R.string.deadline_voting_person, R.string.deadline_election_day),
            viewModel.importantDates.value!!.map { it.titleRes.value }
        )
    }

    @Test
    fun politicsCardWhoseElectionsRequestFailsStopsLoading() {
        serve()
        koin = startAppKoin(server)
        val viewModel = politicsCard(VoterLocation(30.2 to -97.7, "1 Main St", "Austin, TX"))

        idleUntil { viewModel.loadStatus.value != PoliticsHubElectionLayoutViewModel.LoadingStatus.Loading }

        // With every request answered 404, the card ends as FailNoElection, not Loading.
        assertEquals(PoliticsHubElectionLayoutViewModel.LoadingStatus.FailNoElection, viewModel.loadStatus.value)
    }

    @Test
    fun politicsCardWithoutAnAddressAsksForOne() {
        koin = startAppKoin(server)
        val viewModel = politicsCard(null)
        viewModel.errorTitle.observeForever { }
        viewModel.isSuccessNoLocation.observeForever { }
        idleUntil { viewModel.errorTitle.value != null }
        assertEquals(R.string.politics_hub_err_no_home_title, viewModel.errorTitle.value)
        assertTrue(viewModel.isSuccessNoLocation.value!!)
        // A request count of zero shows the card asked the server for nothing when it had no
        // address.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun politicsHubHomeCardListsItsIconCardsAndIsReportedAsSeen() {
        koin = startAppKoin(server)
        val data = koin.get<Gson>().fromJson("""[{"type":"POLITICS_HUB_HOME","politicsHubHome":{"header":{"title":"Politics"},
            "iconCard":[{"title":"Your ballot","deepLink":"spectrumnews://politicshub/ballot"},null]}}]""", Array<PoliticsHubHomeDisplayData>::class.java)
        val card = HomePageLayoutViewModel.createViewModels(data.toList(), region = region()).single() as PoliticsHubHomeLayoutViewModel
        card.analyticsMap.observeForever { }

        assertEquals(listOf("Your ballot" to "Politics"), card.politicsHubIconCards.map { it.title.value to it.actionPageName.value })
        assertEquals("Austin", card.regionName.value)
        // The event value joins both events in one comma-separated string.
        assertEquals("contentViewed, politicsViewed", card.analyticsMap.value!!["event"])
    }

    @Test
    fun followingTabListsTheFollowedTopicsArticlesOnceEachNewestFirst() {
        // Both topics carry Vote, which must appear once. Sorted newest first by date, the order
        // is Storm (11-03), Debate (11-02), Vote (11-01).
        serve(
            "/politics" to """{"name":"Politics","path":"/politics","categoryType":"topic","content":[
                {"headline":"Vote","url":"/vote","datePublished":"2026-11-01T10:00:00Z"},
                {"headline":"Debate","url":"/debate","datePublished":"2026-11-02T10:00:00Z"}]}""",
            "/weather" to """{"name":"Weather","path":"/weather","categoryType":"topic","content":[
                {"headline":"Vote","url":"/vote","datePublished":"2026-11-01T10:00:00Z"},
                {"headline":"Storm","url":"/storm","datePublished":"2026-11-03T10:00:00Z"}]}""",
            "/profile" to """{"data":{"Articles":[],"Podcasts":[],"Videos":[]}}""",
        )
        koin = startAppKoin(server)
        val viewModel = koin.get<FollowingTabViewModel> { parametersOf(listOf(Topic("Politics", "/politics"), Topic("Weather", "/weather"))) }
        var shown: FollowingViewState? = null
        // shown keeps the latest emission of the combined flow, which idleUntil and the assertions
        // read.
        viewModel.viewModelScope.launch { viewModel.followingViewStateFlowCombined.collect { shown = it } }

        idleUntil { shown?.showArticles == true }

        assertEquals(listOf("Storm", "Debate", "Vote"), shown!!.data.layouts.map { it.headline.value })
    }

    @Test
    fun followingTabWhoseTopicFeedFailsStopsLoading() {
        // Only /profile is answered, so the /politics feed gets a 404.
        serve("/profile" to """{"data":{"Articles":[],"Podcasts":[],"Videos":[]}}""")
        koin = startAppKoin(server)
        val viewModel = koin.get<FollowingTabViewModel> { parametersOf(listOf(Topic("Politics", "/politics"))) }
        var shown: FollowingViewState? = null
        viewModel.viewModelScope.launch { viewModel.followingViewStateFlowCombined.collect { shown = it } }

        idleUntil { shown?.isLoading == false }

        assertEquals(false, shown!!.isLoading)
        // The failed feed is recorded once in exceptions while loading still ends.
        assertEquals(1, viewModel.exceptions.value!!.size)
    }

    @Test
    fun watchListShowsThePagesRowsWithoutTheRegionHeader() {
        serve("/watch" to """{"path":"/watch","displayData":[{"type":"TITLE","title":"Watch","titleStyle":"H1"},
            {"type":"BUTTON","buttonLabel":"Live","deepLinkUrlButton":"spectrumnews://live","buttonStyle":"primary"}]}""")
        koin = startAppKoin(server)
        val viewModel = koin.get<WatchListViewModel> { parametersOf(emptyList<Topic>(), region()) }
        viewModel.layouts.observeForever { }

        viewModel.fetchData("/watch")
        idleUntil { viewModel.layouts.value != null }

        // Unlike the home page, no NEWS_LOCATION row is put before the served rows.
        assertEquals(listOf(HomePageLayoutType.TITLE, HomePageLayoutType.BUTTON), viewModel.layouts.value!!.map { it.type })
    }
}
