/*
 * Tests one job of each of many view models resolved from the app's Koin graph, started fresh in
 * setUp against a MockWebServer and stopped in tearDown. Network-backed tests enqueue their
 * replies up front; MockWebServer serves them in order, so each test's enqueue order matches the
 * order its view model sends requests. Work posted to the main looper is driven by idleUntil,
 * which polls a condition while idling the looper and gives up silently after five seconds,
 * leaving the assertions that follow to report what is missing. Other tests call pure methods or
 * read the first view state directly.
 */
package com.velbelix.spectrumnews.viewmodel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteStateViewModel
import com.velbelix.spectrumnews.viewmodel.cast.CastingViewModel
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel
import com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityTrackingInteractor
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewModel
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewModel
import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.SpectrumWidget
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.planyourballot.Candidate
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.Endorsement
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.PositionLevel
import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.data.politicshub.Stance
import com.velbelix.spectrumnews.repository.FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubOnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel
import com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel
import kotlinx.coroutines.launch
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
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The view models' jobs, each view model resolved from the app's Koin modules with the servers
 * answering from MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {

    private val server = MockWebServer()
    /**
     * Assigned in setUp before each test, so every test gets its own graph.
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

    /** Runs the main looper until [done] holds or five seconds pass. */
    private fun idleUntil(done: () -> Boolean) {
        // On timeout the loop just ends; the caller's assertions then fail with the state actually
        // reached.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs queued main-thread tasks, and the short sleep gives server and background
            // threads time to reply.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyViewModelAScreenAsksForIsRegistered() {
        // Collects the primary type of every registered definition; reading instanceRegistry
        // requires opting into KoinInternalApi.
        val registered = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        // Two WeatherViewModel classes are listed, the one in this package and the one in the
        // weather package, and both must be registered.
        val asked = listOf(
            AlertDetailViewModel::class, AllChannelsViewModel::class, ArticleDetailViewModel::class,
            ArticleSearchSortViewModel::class, ArticleSearchViewModel::class, AuthViewModel::class, BallotViewModel::class,
            CastDeviceMediaRouteStateViewModel::class, CastingViewModel::class, CategoryViewModel::class,
            ClosureAlertViewModel::class, DeepLinkHandlerViewModel::class, ElectionResultsViewModel::class,
            EndorsementCategoriesViewModel::class, EndorsementCategoryViewModel::class, ExploreYourGovernmentViewModel::class,
            FollowedViewModel::class, FollowingTabViewModel::class, HomePageHeaderLayoutViewModel::class, HomePageViewModel::class,
            HourlyWeatherViewModel::class, IssuesViewModel::class, LocationSearchViewModel::class, LocationUpdateViewModel::class,
            ManageTopicsViewModel::class, MvpdPickerViewModel::class, NewsSubscriptionsViewModel::class, OnboardingViewModel::class,
            PlanYourBallotInstructionsViewModel::class, PodcastViewModel::class, PoliticsAddressSearchViewModel::class,
            PoliticsHubDisclaimerComponentViewModel::class, PoliticsHubOnboardingViewModel::class, PoliticsHubProfileViewModel::class,
            PoliticsHubSpectrumRegionViewModel::class, RecentActivityTrackingInteractor::class, RecentActivityViewModel::class,
            RegionUpdateViewModel::class, SectionListDetailsViewModel::class, SectionsViewModel::class,
            SignInRequiredViewModel::class, SignInViewModel::class, StartSignInViewModel::class, StreamViewModel::class,
            TVChannelViewModel::class, TopicFeedViewModel::class, WeatherMapViewModel::class, WeatherNotificationViewModel::class,
            WeatherViewModel::class, com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel::class
        )
        // Comparing with an empty list makes a failure print exactly the classes that are missing.
        assertEquals(emptyList<Any>(), asked.filterNot { it in registered })
    }

    @Test
    fun articleSearchListsTheOpenableResultsOfTheStation() {
        // The archived doc has no URL; only "Flood" is expected back.
        server.enqueue(json("""{"response":{"numFound":2,"docs":[
            {"title":"Flood","shortDescription":"Rain","URL":"news/flood.html","isArchive":false},
            {"title":"Old","shortDescription":"Gone","isArchive":true}]}}"""))
        val viewModel = koin.get<ArticleSearchViewModel>()
        viewModel.setStationCode("Austin")
        viewModel.search("flood")
        // Waits until the first results are posted.
        idleUntil { viewModel.searchResults.value!!.isNotEmpty() }

        val path = server.takeRequest(1, TimeUnit.SECONDS)!!.path!!
        // The path is passed as the message, so a failure shows the request actually sent.
        assertTrue(path, path.startsWith("/search?q=flood&station=isVisible:true%20AND%20(stationName:%22Austin%22"))
        // "news/flood.html" becomes "/news/flood": a slash is put in front and ".html" is dropped.
        assertEquals(listOf("Flood" to "/news/flood"), viewModel.searchResults.value!!.map { it.headline to it.url })
        assertEquals(false, viewModel.showNoResults.value)
    }

    @Test
    fun articleSearchSkipsADocWithoutAUrlAndClearsTheResultsWhenASearchFails() {
        // The second doc is not archived but has no URL, so it is skipped for that reason alone.
        server.enqueue(json("""{"response":{"numFound":2,"docs":[
            {"title":"Flood","shortDescription":"Rain","URL":"news/flood.html","isArchive":false},
            {"title":"Live","shortDescription":"Now","isArchive":false}]}}"""))
        // Served to the second search below, since enqueued replies go out in order.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = koin.get<ArticleSearchViewModel>()
        viewModel.search("flood")
        // Waits for either outcome, so a first search that showed no results would fail the
        // assertion rather than wait five seconds.
        idleUntil { viewModel.searchResults.value!!.isNotEmpty() || viewModel.showNoResults.value == true }
        assertEquals(listOf("/news/flood"), viewModel.searchResults.value!!.map { it.url })

        viewModel.search("storm")
        idleUntil { viewModel.showNoResults.value == true }
        // The failed search empties the list that the first search filled.
        assertEquals(emptyList<Any>(), viewModel.searchResults.value)
        assertEquals(true, viewModel.showNoResults.value)
    }

    @Test
    fun ballotInstructionsTrackTheElectionZone() {
        val requirements = koin.get<PlanYourBallotInstructionsViewModel>()
            .buildBallotInstructionsAnalyticsDataPoints(null, "General", 12)
        assertEquals("elections_plan_your_ballot_modal", requirements.pageID)
        assertEquals("General : 12", requirements.customData["electionZone"])
    }

    @Test
    fun manageTopicsListsRegionTopicsThenFollowedOnesMarkedFollowing() {
        val viewModel = koin.get<ManageTopicsViewModel>()
        val weather = Topic("Weather", "/weather", "Austin")
        val sports = Topic("Sports", "/dallas/sports", "Dallas")
        // The region's topics come first and the followed topics after them; only the Dallas
        // topic, from another region than "Austin", shows its region.
        viewModel.updateTopics(listOf(sports), listOf(weather), "Austin")

        val topics = viewModel.topicViewModels.value
        assertEquals(listOf(weather, sports), topics.map { it.topic })
        assertEquals(listOf(Follow.FOLLOWABLE, Follow.FOLLOWING), topics.map { it.following.value })
        assertEquals(listOf(false, true), topics.map { it.showRegion.value })
    }

    @Test
    fun manageTopicsMarksAFollowedTopicFollowingWhenTheRegionListsItWithItsRegion() {
        val viewModel = koin.get<ManageTopicsViewModel>()
        // The followed Weather topic has no region while the region's copy carries "Austin", yet
        // the two collapse into one FOLLOWING entry.
        viewModel.updateTopics(listOf(Topic("Weather", "/weather")), listOf(Topic("Weather", "/weather", "Austin")), "Austin")

        assertEquals(listOf(Follow.FOLLOWING), viewModel.topicViewModels.value.map { it.following.value })
    }

    @Test
    fun disclaimerButtonComesFromTheRemoteConfig() {
        // Set before the view model is resolved, so it reads this button.
        koin.get<FirebaseRemoteConfig>().setValue(
            FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES,
            """{"disclaimerButton":{"ctaText":"About","ctaDestination":"/about"}}"""
        )
        val viewModel = koin.get<PoliticsHubDisclaimerComponentViewModel>()
        idleUntil { viewModel.viewState.value.hasContent }
        assertEquals("/about", viewModel.viewState.value.disclaimerButton.ctaDestination)
    }

    @Test
    fun endorsementCategoryListsItsEndorsementsByName() {
        // Given in reverse order, the endorsements come back sorted by name.
        val data = EndorsementsData("Ada", "Unions", listOf(endorsement("Zeta"), endorsement("Alpha")))
        val viewModel = koin.get<EndorsementCategoryViewModel> { parametersOf(data) }
        assertEquals(listOf("Alpha", "Zeta"), viewModel.viewState.value.endorsementsData.endorsements.map { it.name })
    }

    @Test
    fun endorsementCategoriesSortEndorsementsByTheirIssue() {
        // Union points at issue 7 and Club at issue 9; with issues 7 and 8 named Labor and Health,
        // Union goes under Labor, Club matches no issue and is left out, and Health stays empty
        // and disabled.
        val data = EndorsementsData("Ada", endorsements = listOf(endorsement("Union", 7), endorsement("Club", 9)))
        val viewModel = koin.get<EndorsementCategoriesViewModel> { parametersOf(data, listOf(7, 8), listOf("Labor", "Health")) }
        idleUntil { !viewModel.viewState.value.isLoading }
        val categories = viewModel.viewState.value.endorsementCategories
        assertEquals(listOf("Labor" to listOf("Union"), "Health" to emptyList<String>()), categories.map { it.name to it.endorsements.map { e -> e.name } })
        assertEquals(listOf(true, false), categories.map { it.enabled })
    }

    @Test
    fun measureShowsWhatEachVoteMeansOnlyWhenBothAreGiven() {
        // Both pro and con given: header, two pro/con cells, then footer.
        val both = MeasureViewModel(Measure("m1", "Prop 1", null, "More parks", "Higher tax", null, null), 12, "General")
        assertEquals(listOf(MeasureHeaderCellViewModel::class, MeasureProConCellViewModel::class, MeasureProConCellViewModel::class, MeasureFooterCellViewModel::class),
            both.buildViewModels().map { it::class })
        // With only one side given, the second cell is the no-pro/con cell.
        val one = MeasureViewModel(Measure("m2", "Prop 2", null, "More parks", null, null, null), 12, "General")
        assertEquals(MeasureNoProConCellViewModel::class, one.buildViewModels()[1]::class)
        assertEquals("General : 12", both.buildMeasureAnalyticsDataPoints(null).customData["electionZone"])
    }

    @Test
    fun exploreYourGovernmentGroupsTheOfficeHoldersByLevel() {
        // Two office holders: a CITY mayor with a contact and party, and a vacant FEDERAL seat
        // with no person and no officeTitle.
        server.enqueue(json("""{"data":{"officeHolders":{"nodes":[
            {"contacts":[{"email":"mayor@city.example","phone":null,"type":"OFFICE"}],"databaseId":1,"id":"oh1","isVacant":false,
             "officeTitle":"Mayor","parties":[{"id":"p1","name":"Independent"}],
             "person":{"databaseId":10,"degrees":[],"firstName":"Ada","fullName":"Ada Lee","lastName":"Lee","id":"pe1","images":[]},
             "position":{"databaseId":5,"level":"CITY","id":"po1","name":"Mayor","rowOrder":1,"subAreaName":null,"subAreaValue":null,"tier":1},"urls":[]},
            {"contacts":[],"databaseId":2,"id":"oh2","isVacant":true,"officeTitle":null,"parties":[],"person":null,
             "position":{"databaseId":6,"level":"FEDERAL","id":"po2","name":"Senator","rowOrder":2,"subAreaName":null,"subAreaValue":null,"tier":1},"urls":[]}]}}}"""))
        val viewModel = koin.get<ExploreYourGovernmentViewModel>()
        // Without a voter location the view model asks for onboarding instead.
        viewModel.fetchRepresentatives(null)
        assertTrue(viewModel.viewState.value.launchOnboarding)

        viewModel.fetchRepresentatives(VoterLocation(30.2 to -97.7, "78701", "Austin, TX"))
        idleUntil { !viewModel.viewState.value.isLoading }
        val byLevel = viewModel.viewState.value.officeHoldersByLevel
        // Levels come out keyed in the order CITY then FEDERAL.
        assertEquals(listOf(PositionLevel.CITY, PositionLevel.FEDERAL), byLevel.keys.toList())
        assertEquals(listOf("Ada Lee", "Independent", "mayor@city.example"),
            byLevel.getValue(PositionLevel.CITY).single().run { listOf(representativeName, representativeParty, email) })
        // With officeTitle null, the vacant seat takes its title from the position name "Senator".
        assertEquals("Senator" to true, byLevel.getValue(PositionLevel.FEDERAL).single().run { officeHolderTitle to isVacant })
        // Neither holder has an image, so the missing-photo disclaimer shows.
        assertTrue(viewModel.viewState.value.showMissingPhotoDisclaimer)
    }

    @Test
    fun candidateProfileRefreshThatFailsStopsTheRefreshIndicator() {
        // One reply for the first load and one for the manual refresh, both failing.
        server.enqueue(json("{}", code = 404))
        server.enqueue(json("{}", code = 404))
        val profile = Profile(candidateId = "c1", person = Person("p1", "Ada", "Lee", "Ada Lee"), userLanguage = "en")
        val viewModel = koin.get<PoliticsHubProfileViewModel> { parametersOf(profile, emptyList<Int>()) }
        idleUntil { !viewModel.viewState.value.isLoading }

        viewModel.refreshData(manualRefresh = true)
        // Waits for the second request and for the refresh indicator to clear.
        idleUntil { server.requestCount == 2 && !viewModel.viewState.value.isRefreshing }

        assertEquals(2, server.requestCount)
        assertFalse(viewModel.viewState.value.isRefreshing)
    }

    @Test
    fun voterLocationIsTurnedIntoItsSpectrumRegion() {
        // Of the two paths, the app path "/austin" is the one used; the second reply is the region
        // fetched at that path.
        server.enqueue(json("""{"paths":[{"language":"en","consumer":"web","path":"/web"},{"language":"en","consumer":"app","path":"/austin"}]}"""))
        server.enqueue(json("""{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1","sections":[],"topics":[],"widgets":[]}"""))
        val viewModel = koin.get<PoliticsHubSpectrumRegionViewModel>()
        val voter = VoterLocation(30.2 to -97.7, "Austin", "Austin, TX")
        viewModel.fetchRegion(voter, "en")
        idleUntil { viewModel.viewState.value.spectrumRegion != null }

        // The pair 30.2 to -97.7 is sent as "30.2,-97.7" in the x-location-value header.
        assertEquals("30.2,-97.7", server.takeRequest().getHeader("x-location-value"))
        assertEquals("/austin", server.takeRequest().path)
        assertEquals("aus", viewModel.viewState.value.spectrumRegion!!.tag)
        assertEquals(voter, viewModel.viewState.value.voterLocation)
        assertEquals(false, viewModel.viewState.value.isLoading)
    }

    @Test
    fun modemCheckCountsAFailedCheckAsNotOnAModem() = runBlocking {
        // The first check gets an on-plant residential account and answers true.
        server.enqueue(json("""{"WrappedResponse":{"IsOnPlant":true,"AccountType":"RESIDENTIAL"}}"""))
        // The second check gets a 500, which counts as not on a modem and also turns the stored
        // answer to false.
        server.enqueue(json("{}", code = 500))
        val viewModel = koin.get<SpectrumResidentialModemViewModel>()
        assertTrue(viewModel.checkIfUserIsOnASpectrumModem())
        assertTrue(viewModel.isUserOnASpectrumModem())
        assertFalse(viewModel.checkIfUserIsOnASpectrumModem())
        assertFalse(viewModel.isUserOnASpectrumModem())
    }

    @Test
    fun issuesListTheCandidatesOwnFirstThenTheOthersByName() {
        // Issues arrive as Water, Economy, Schools, with Schools being the candidate's own.
        server.enqueue(json("""{"data":{"issues":{"nodes":[{"id":"i3","databaseId":3,"name":"Water"},
            {"id":"i1","databaseId":1,"name":"Economy"},{"id":"i2","databaseId":2,"name":"Schools"}]}}}"""))
        val own = Issue("i2", 2, "Schools", listOf(Stance("s1", "More teachers")))
        val data = IssuesData("Ada", 12, "General", "Mayor", null, listOf(own))
        val viewModel = koin.get<IssuesViewModel> { parametersOf(data) }
        idleUntil { !viewModel.viewState.value.isLoading }
        // The candidate's own issue Schools comes first, then Economy and Water by name.
        assertEquals(listOf("Schools", "Economy", "Water"), viewModel.viewState.value.issuesData.issues.map { it.name })
        // Two issues have no stance, so the disclaimer shows.
        assertTrue(viewModel.viewState.value.showIssuesWithoutStanceDisclaimer)
    }

    @Test
    fun newsWidgetImageCarriesTheContentsETag() {
        // The ETag is quoted; the quotes are gone in the tag added to the image address.
        server.enqueue(MockResponse().setHeader("ETag", "\"v2\""))
        val image = server.url("/img/weather.jpg").toString()
        // Built directly rather than from Koin; it sends a HEAD request for the image on its own.
        val viewModel = NewsWidgetViewModel(SpectrumWidget("Weather", "Sunny", image, "/weather"))
        idleUntil { viewModel.imageUrl.value.isNotEmpty() }
        assertEquals("HEAD", server.takeRequest().method)
        assertEquals("$image?tag=v2", viewModel.imageUrl.value)
    }

    @Test
    fun ballotMarksEachRaceAndMeasureWithThePickSavedForIt() {
        koin.get<FirebaseRemoteConfig>().setValue(
            FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES,
            """{"voterGuide":{"planYourBallot":{"title":"Plan your ballot"}}}"""
        )
        // The "12" and "1" match the ballot's electionId and the Mayor race's 1, so only Mayor has
        // a saved pick.
        koin.get<PlanYourBallotStorageManager>().saveCandidate(Candidate("c1", "Ada Lee"), "12", "1")
        val ballot = Ballot(
            electionId = 12, electionName = "General", hasRaces = true,
            races = listOf(Race("Mayor", null, emptyList(), 1, "r1"), Race("Sheriff", null, emptyList(), 2, "r2")),
            measures = listOf(Measure("m1", "Prop A", null, null, null, "Parks bond", null))
        )
        val state = koin.get<BallotViewModel> { parametersOf(ballot) }.viewState.value

        // Mayor shows the saved "Ada Lee" and Sheriff nothing.
        assertEquals(listOf("Ada Lee", null), state.races.map { (it.savedBallotItem as Candidate?)?.displayName })
        assertEquals("Prop A" to null, state.measures.single().let { it.title to it.savedBallotItem })
        assertEquals("Plan your ballot", state.planYourBallotDisclaimerMessage?.title)
        assertFalse(state.showEmpty)
    }

    @Test
    fun electionResultsOpenedFinalHideTheLiveIndicatorTheirRaceCarries() {
        // The fetch fails with 404.
        server.enqueue(MockResponse().setResponseCode(404))
        val race = ElectionDisplayData(DisplayDataType.ELECTIONS_SINGLE_RACE, raceTitle = "Mayor", raceId = "race1", liveIndicator = true)
        val results = koin.get<ElectionResultsViewModel> { parametersOf(race, false) }.apply { fetchElectionData() }
        idleUntil { results.layouts.value != null }
        // The single-race layout is not live even though the race carries liveIndicator = true.
        assertEquals(false, (results.layouts.value!!.single() as SingleRaceElectionLayoutViewModel).isLive.value)
    }

    @Test
    fun ageSignalsTellAnApprovedTeenFromOneStillPending() {
        val viewModel = koin.get<AgeSignalsViewModel>()
        val states = mutableListOf<AgeSignalsViewState>()
        // States are collected on the main scope, which idleUntil's looper idling drives; the
        // collector is cancelled before the assertions so the list stops changing.
        val collector = kotlinx.coroutines.MainScope().launch { viewModel.ageSignalsViewStateFlow.collect { states += it } }
        viewModel.setFakeUser(5)
        viewModel.fetchAgeSignalAccess()
        idleUntil { states.lastOrNull() is AgeSignalsViewState.Restricted }
        viewModel.setFakeUser(0)
        viewModel.fetchAgeSignalAccess()
        idleUntil { states.lastOrNull() is AgeSignalsViewState.Allowed }
        collector.cancel()
        // The state before the last is a pending Restricted, and the Allowed after it remembers
        // that approval had been pending.
        assertEquals(AgeSignalsViewState.Restricted(pending = true), states[states.size - 2])
        assertEquals(AgeSignalsViewState.Allowed(previouslyPendingApproval = true), states.last())
    }

    @Test
    fun sectionsListTheRegionsSections() {
        // Parsed with the app's own Gson so the region has the same shape the app reads.
        val region = koin.get<Gson>().fromJson(
            """{"name":"Austin","tag":"aus","path":"/austin","sections":[{"name":"Politics","path":"/austin/politics"}]}""",
            SpectrumRegion::class.java
        )
        val viewModel = koin.get<SectionsViewModel> { parametersOf(region) }
        assertEquals(listOf("Politics"), viewModel.sections.map { it.name })
        // The analytics region tag is the region's tag "aus".
        assertEquals("aus", viewModel.buildAnalyticsRequirements(region).regionTag)
    }

    @Test
    fun startSignInSignsInAtOnceOnAModemAndStopsLoadingWhenItEndsSignedOut() {
        val viewModel = koin.get<StartSignInViewModel> { parametersOf(true, false, true, TrialState.NotStarted) }
        // The flags passed in make the view model start the TV sign-in on its own at once.
        assertTrue(viewModel.viewState.value.shouldAutoInitiateTveLogin)

        viewModel.onSignIn()
        // A NotLoggedIn after a sign-in stops loading and leaves the modal open.
        viewModel.updateAuthState(AuthState.NotLoggedIn, null)
        assertFalse(viewModel.viewState.value.isLoading)
        assertFalse(viewModel.viewState.value.dismissModal)
    }

    @Test
    fun startSignInStopsLoadingWhenAnAutomaticSignInEndsSignedOut() {
        val viewModel = koin.get<StartSignInViewModel> { parametersOf(true, false, true, TrialState.NotStarted) }

        viewModel.onAutoSignIn()
        // An automatic sign-in that ends signed out also stops loading.
        viewModel.updateAuthState(AuthState.NotLoggedIn, null)
        assertFalse(viewModel.viewState.value.isLoading)
    }

    @Test
    fun radarMapOffersItsLayersInOrderAndReportsTheShownOverlays() {
        val viewModel = koin.get<WeatherMapViewModel>()
        val layers = listOf("Satellite", "Radar", "RadarKlystron", "Unknown").map { WeatherMapViewModel.Companion.WSIWrapper(it, it) }
        // Radar is offered before Satellite; "RadarKlystron" and "Unknown" are dropped.
        assertEquals(listOf("Radar", "Satellite"), viewModel.sortAndFilterLayers(layers))

        // "not set" is reported while no overlay is shown.
        assertEquals("not set", viewModel.overlayNames)
        viewModel.addOverlay("Lightning")
        viewModel.addOverlay("StormTracks")
        viewModel.removeOverlay("Lightning")
        // Only StormTracks remains, reported as "Storm Tracks".
        assertEquals("Storm Tracks", viewModel.overlayNames)

        viewModel.frameCount = 11
        // With 11 frames, 55 maps to frame index 6.
        assertEquals(6, viewModel.determineFrameIndex(55))
    }

    /**
     * Builds an endorsement with the name in both name fields and the optional issue id; every
     * other field is null.
     */
    private fun endorsement(name: String, issue: Int? = null) = Endorsement(null, name, null, name, null, issue, null)
}
