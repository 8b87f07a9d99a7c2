/*
 * Runs MainActivity under Robolectric with Koin on a MockWebServer, replaces the news graph's home
 * feed with a bare Fragment, and reaches the politics screens through the graph's actions: ballot,
 * race, candidate profile, issues, measures, endorsements, address search and election results.
 * Helpers measure and lay out RecyclerViews so their rows exist, then gather TextView texts depth
 * first for assertions, while waitFor polls until background loads land. Server answers come
 * either from a queue consumed in request order or from a dispatcher that matches on path or body.
 * The home-feed tests switch back to the default FragmentFactory to load the real feed on a saved
 * region and voter location, and ballot picks are read back through PlanYourBallotStorageManager
 * from Koin.
 */
package com.velbelix.spectrumnews

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.data.politicshub.Candidacy
import com.velbelix.spectrumnews.data.politicshub.Endorsement
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.data.politicshub.Party
import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.data.politicshub.Stance
import com.velbelix.spectrumnews.databinding.CellMeasureProConBinding
import com.velbelix.spectrumnews.databinding.CellPoliticsHubElectionAlpBinding
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.election.ElectionResultsFragmentArgs
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.politicshub.PoliticsHubDestination
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The politics screens, reached through the news graph's actions as the home feed's cells take
 * them: the ballot with its plan-your-ballot instructions, a race's candidates, a measure, and the
 * voter's address search.
 */
@RunWith(RobolectricTestRunner::class)
class PoliticsScreensTest {

    private val server = MockWebServer()
    private lateinit var navController: NavController
    private lateinit var host: NavHostFragment

    /**
     * electionId 3, the race's 44 and measure id m1 are the keys the storage checks use later, as
     * in fetchCandidate("3", "44") and fetchMeasure("3", "m1").
     */
    private val ballot = Ballot(
        electionId = 3, electionName = "General", hasRaces = true,
        measures = listOf(Measure("m1", "Prop A", "Prop A", "Builds parks", "Costs more", "Shall the city build parks?", null)),
        races = listOf(
            Race(
                "Mayor", "City mayor",
                listOf(Candidacy(Person("12", "Ann", "Lee", "Ann Lee"), listOf(Party("p1", "Democratic")), false, "c12")),
                44, "race-44"
            )
        ),
        voterLocation = VoterLocation(30.2 to -97.7, "1 Main St", "Austin, TX")
    )

    @Before
    fun setUp() {
        // Koin has to be started on this server before the activity is built, since the app's
        // components are looked up through it.
        startAppKoin(server)
        // The news tab's home feed asks for its page as the app starts: it gets nothing.
        server.enqueue(MockResponse().setResponseCode(404))
        // setup() takes the activity through create, start and resume, so the nav host fragment
        // exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The home feed, the news graph's first screen, is another part's: a plain screen stands in
        // for it here, and the politics screens are reached through its actions.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Only HomePageFragment is swapped for a bare Fragment; every other class name goes to
            // the default factory.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "com.velbelix.spectrumnews.HomePageFragment") Fragment()
                else super.instantiate(classLoader, className)
        }
        navController = host.navController
        // Set after the factory, because setGraph creates the start destination's fragment at
        // once.
        navController.setGraph(R.xml.news)
        // Runs the fragment transactions that setGraph posted.
        idle()
        // Consumes the feed's request from setUp, so a test's own takeRequest sees only its own
        // calls. It returns null rather than failing after 10 seconds.
        server.takeRequest(10, TimeUnit.SECONDS)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's primary navigation fragment is the current destination's fragment;
     * requireView throws if its view is not yet created.
     */
    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun RecyclerView.texts(): List<String> {
        // The measure (width exactly 1080, height at most 4000) and the layout make the adapter
        // bind rows into child views. Only rows that fit in that height become children, which is
        // why the titles test scrolls.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // Texts follow child order, and each child is read depth first.
        return (0 until childCount).flatMap { index -> textsOf(getChildAt(index)) }
    }

    /**
     * Lists the view itself and then every descendant, in pre-order.
     */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewsOf(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Buttons are TextViews too, so their labels are included; any other leaf view adds nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Marking the instructions as seen first makes the ballot action land on ballotFragment
     * instead of the instructions dialog.
     */
    private fun openBallotPastInstructions() {
        SharedPreferenceManager.setHasViewedPlanYourBallotInstructions(true, ApplicationProvider.getApplicationContext())
        navController.navigate(HomePageFragmentDirections.actionHomePageFragmentToBallot(ballot))
        idle()
    }

    @Test
    fun ballotShowsThePlanYourBallotInstructionsOnceThenItsRacesAndMeasures() {
        // The instructions have not been seen yet, so the ballot action first shows the
        // plan-your-ballot dialog.
        navController.navigate(HomePageFragmentDirections.actionHomePageFragmentToBallot(ballot))
        idle()
        assertEquals(R.id.planYourBallotInstructionsDialogFragment, navController.currentDestination?.id)
        // single() fails unless exactly one dialog fragment is attached.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // Pressing okay records the instructions as seen and moves on to the ballot itself.
        dialog.requireDialog().findViewById<View>(R.id.okay_button).performClick()
        idle()
        assertTrue(SharedPreferenceManager.hasViewedPlanYourBallotInstructions(ApplicationProvider.getApplicationContext()))
        assertEquals(R.id.ballotFragment, navController.currentDestination?.id)

        val races = screen().findViewById<RecyclerView>(R.id.races_recyclerView)
        val measures = screen().findViewById<RecyclerView>(R.id.measures_recyclerView)
        assertTrue(races.texts().contains("Mayor"))
        assertTrue(measures.texts().contains("Prop A"))
    }

    @Test
    fun raceFromTheBallotListsItsCandidatesAndOpensACandidatesProfileWithItsIssues() {
        // The path carries the candidate's person id 12 and the ballot's electionId 3, with
        // English as the language; every other request gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/candidates/12?election_id=3&language=en") json("""{"status":"ok","result":{"first_name":"Ann",
                    "last_name":"Lee","email":"ann@vote.example","education":[{"degree":"BA","school":"State U","major":"History"}],
                    "experience":[{"position":"Council member","company":"City of Austin","start_year":"2018","end_year":"2022"}],
                    "issues":[{"issue_id":5,"name":"Economy","stances":[{"id":1,"description":"Lower taxes."}]}]}}""")
                else MockResponse().setResponseCode(404)
        }
        openBallotPastInstructions()
        val races = screen().findViewById<RecyclerView>(R.id.races_recyclerView)
        // Called only for its layout, so that getChildAt(0) returns the first race's row.
        races.texts()
        races.getChildAt(0).performClick()
        idle()

        assertEquals(R.id.raceFragment, navController.currentDestination?.id)
        val list = screen().findViewById<RecyclerView>(R.id.race_candidate_recyclerView)
        // The candidates and their party appear only after the list binds, so the test polls.
        waitFor("the race's candidates") { list.texts().containsAll(listOf("Ann Lee", "Democratic")) }
        assertTrue(textsOf(screen()).contains("Mayor"))

        (0 until list.childCount).map(list::getChildAt).first { "Ann Lee" in textsOf(it) }.performClick()
        idle()
        assertEquals(R.id.candidateProfileFragment, navController.currentDestination?.id)
        // Both lists are found up front; waitFor then polls their texts until the profile request
        // has been answered and bound.
        val education = screen().findViewById<RecyclerView>(R.id.educationLIstRecyclerView)
        val experience = screen().findViewById<RecyclerView>(R.id.experienceLIstRecyclerView)
        waitFor("the candidate's profile") {
            textsOf(screen()).contains("Ann Lee") && education.texts().containsAll(listOf("State U", "BA - History")) &&
                experience.texts().containsAll(listOf("Council member", "City of Austin", "2018 - 2022"))
        }

        // Opens the candidate's issues from the profile.
        screen().findViewById<View>(R.id.issues).performClick()
        idle()
        assertEquals(R.id.issuesFragment, navController.currentDestination?.id)
        val issues = screen().findViewById<RecyclerView>(R.id.issue_recyclerView)
        waitFor("the candidate's issues") { issues.texts().contains("Economy") }
    }

    @Test
    fun raceCandidatesSaveControlSavesThemAsTheBallotsPickAndASecondTapClearsIt() {
        openBallotPastInstructions()
        val races = screen().findViewById<RecyclerView>(R.id.races_recyclerView)
        races.texts()
        races.getChildAt(0).performClick()
        idle()
        val list = screen().findViewById<RecyclerView>(R.id.race_candidate_recyclerView)
        // The storage manager is taken from the same Koin context the app was started with.
        val storage = KoinJavaComponent.get<PlanYourBallotStorageManager>(PlanYourBallotStorageManager::class.java)
        // Each poll lays the list out again and looks for the candidate's row whose save button
        // shows label, since the label changes only after a rebind.
        fun saveButton(label: String) = waitFor {
            list.texts()
            (0 until list.childCount).map(list::getChildAt).firstOrNull { "Ann Lee" in textsOf(it) }
                ?.findViewById<TextView>(R.id.saveCandidateButton)?.takeIf { it.text.toString() == label }
        }

        // Saving stores the candidate under election 3 and race 44, and the button then reads
        // "Saved".
        saveButton("Save").performClick()
        saveButton("Saved")
        assertEquals("Ann Lee", storage.fetchCandidate("3", "44")?.displayName)
        // A second tap clears the pick, so fetchCandidate returns null and the label goes back to
        // "Save".
        saveButton("Saved").performClick()
        saveButton("Save")
        assertEquals(null, storage.fetchCandidate("3", "44"))
    }

    @Test
    fun measureFromTheBallotShowsWhatVotingYesAndNoMeanAndItsWholeText() {
        openBallotPastInstructions()
        val measures = screen().findViewById<RecyclerView>(R.id.measures_recyclerView)
        // Lays the list out so the measure's row exists to be clicked.
        measures.texts()
        measures.getChildAt(0).performClick()
        idle()

        assertEquals(R.id.measureFragment, navController.currentDestination?.id)
        val cells = screen().findViewById<RecyclerView>(R.id.measure_recyclerView).texts()
        // The list's texts are the failure message, so a failing run shows what was on screen.
        assertTrue(cells.toString(), cells.containsAll(listOf("Builds parks", "Costs more")))

        // Show more opens the measure's full question on its own screen.
        screen().findViewById<View>(R.id.measure_description_show_more_button).performClick()
        idle()
        assertEquals(R.id.measureDescriptionFragment, navController.currentDestination?.id)
        assertTrue(textsOf(screen()).containsAll(listOf("Prop A", "Shall the city build parks?")))
    }

    @Test
    fun measuresYesPickIsSavedAndShownOnTheBallot() {
        openBallotPastInstructions()
        // apply lays the list out and then hands the same list on to getChildAt.
        screen().findViewById<RecyclerView>(R.id.measures_recyclerView).apply { texts() }.getChildAt(0).performClick()
        idle()
        // The pro/con cells are found through their data bindings, and the one whose object is the
        // pro snippet gets its selection control tapped.
        val cells = screen().findViewById<RecyclerView>(R.id.measure_recyclerView)
        cells.texts()
        (0 until cells.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(cells.getChildAt(it)) as? CellMeasureProConBinding }
            .first { it.obj!!.isSnippetPro }.isMeasureSelected.performClick()
        idle()
        val storage = KoinJavaComponent.get<PlanYourBallotStorageManager>(PlanYourBallotStorageManager::class.java)
        // The yes pick is stored under election 3 and measure m1.
        assertEquals(true, storage.fetchMeasure("3", "m1")?.votingYes)

        // Popping back returns to the ballot, which has to show "Yes" beside the measure.
        navController.popBackStack()
        idle()
        waitFor("the ballot's pick") { screen().findViewById<RecyclerView>(R.id.measures_recyclerView).texts().containsAll(listOf("Prop A", "Yes")) }
    }

    /** The place search's answer for "1 Main". */
    private val mainStreet = """{"features":[{"text":"Main St","place_name":"1 Main St, Austin, Texas 78701, United States",
        "center":[-97.74,30.27],"context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}"""

    /** The civic engine's office holders at the address: the mayor. */
    private val officeHolders = """{"data":{"officeHolders":{"nodes":[{"contacts":[{"email":"mayor@city.example","phone":null,"type":"GOVERNMENT"}],
        "databaseId":5,"id":"oh5","isVacant":false,"officeTitle":"Mayor","parties":[{"id":"p1","name":"Democratic"}],
        "person":{"databaseId":9,"degrees":[],"firstName":"Ann","fullName":"Ann Lee","lastName":"Lee","id":"per9","images":[]},
        "position":{"databaseId":44,"level":"CITY","id":"pos44","name":"Mayor","rowOrder":1,"subAreaName":null,"subAreaValue":null,"tier":3},
        "urls":[]}]}}}"""

    @Test
    fun exploreYourGovernmentAsksForTheAddressThenListsItsOfficeHoldersAndOpensAProfile() {
        // Queued answers are served in request order, so the place search has to be the first call
        // and the office holders the second.
        server.enqueue(json(mainStreet))
        server.enqueue(json(officeHolders))
        // The target destination rides along in PoliticsHubDestination; with no voter location
        // saved, a location request comes first.
        navController.navigate(HomePageFragmentDirections.actionNavPoliticsHubLocation(PoliticsHubDestination(R.id.explore_government_dest)))
        idle()
        // The last state hit recorded is the location request's.
        val locationRequest = MobileCore.hits.last { it.isState }
        // Compares name and appSection as one pair, so a single assertion covers both.
        assertEquals("Location Request Modal - Explore Your Government" to "Explore Your Government", locationRequest.name to locationRequest.data!!["appSection"])
        screen().findViewById<View>(R.id.home_address_button).performClick()
        idle()

        // submit is false, so the search runs as the query text changes.
        screen().findViewById<SearchView>(R.id.location_search).setQuery("1 Main", false)
        val results = screen().findViewById<RecyclerView>(R.id.search_results)
        waitFor("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        // The space in "1 Main" is encoded as %20 in the search path.
        assertEquals("/geocoding/v5/mapbox.places/1%20Main.json", server.takeRequest().requestUrl!!.encodedPath)
        results.texts()
        results.getChildAt(0).performClick()
        idle()

        // Picking the address goes on to the destination that the original navigation asked for.
        assertEquals(R.id.explore_government_dest, navController.currentDestination?.id)
        val representatives = screen().findViewById<RecyclerView>(R.id.your_representatives_recyclerView)
        // Waits for more than one item, because the test opens the list's second child below.
        waitFor("the office holders") { (representatives.adapter?.itemCount ?: 0) > 1 }
        // The operation name is looked for in the path and the body together, since the request
        // may carry it in either.
        server.takeRequest().let { assertTrue((it.path + it.body.readUtf8()).contains("OfficeHoldersByLocation")) }
        val cards = representatives.texts()
        assertTrue(cards.toString(), cards.containsAll(listOf("Ann Lee", "Mayor")))

        representatives.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.politicsHubProfileFragment, navController.currentDestination?.id)
        assertTrue(textsOf(screen()).containsAll(listOf("Ann Lee", "Mayor")))
    }

    /** Saves the Austin region, whose home page is "/content/home.json". */
    private fun saveRegion() = SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","tag":"aus","path":"/austin","stream":"s",
        "stationCode":"c","ravenId":"r","ibmClientId":"i","welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},
        "homePagePath":"/content/home.json","sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}""", SpectrumRegion::class.java),
        ApplicationProvider.getApplicationContext())

    /** The politics card of the page on screen, once the page loads and the card shows [text]. */
    private fun politicsCard(text: String = "No home address"): CellPoliticsHubElectionAlpBinding = waitFor {
        // Returns null until the page's list exists and a politics card is bound; takeIf keeps
        // waitFor polling until the card shows text.
        screen().findViewById<RecyclerView>(R.id.layoutsRecyclerView)?.let { list ->
            list.texts()
            (0 until list.childCount).map(list::getChildAt).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CellPoliticsHubElectionAlpBinding }
        }?.takeIf { text in textsOf(it.root) }
    }

    /** Serves the Austin home page with [displayData] as its rows, and each answer whose key the request's path or body holds. */
    private fun serveHome(displayData: String, vararg answers: Pair<String, String>) {
        // The home page path is matched exactly; any other request goes to the first answer whose
        // key occurs in its path or body, and otherwise gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reading the body consumes it, so it is read once here and joined with the path.
                val call = request.path + " " + request.body.readUtf8()
                return if (request.path == "/content/home.json") json("""{"path":"/p","displayData":$displayData}""")
                else answers.firstOrNull { call.contains(it.first) }?.let { json(it.second) } ?: MockResponse().setResponseCode(404)
            }
        }
    }

    /** Opens the news tab's home feed (the real one) on the saved Austin region. */
    private fun openHomeFeed() {
        // The region is saved first so that the real feed asks for /content/home.json.
        saveRegion()
        // Brings back the default factory, so news_dest builds the real HomePageFragment.
        host.childFragmentManager.fragmentFactory = FragmentFactory()
        // popUpTo with inclusive removes the current news_dest entry, so the feed is created anew
        // with the default factory.
        navController.navigate(R.id.news_dest, null, androidx.navigation.navOptions { popUpTo(R.id.news_dest) { inclusive = true } })
    }

    /**
     * A one-row array, which the top-races test unwraps with removeSurrounding to join it with
     * other rows.
     */
    private val politicsCardRow = """[{"type":"POLITICS_HUB_ELECTION","general":{"daysActiveAfterElection":1},"iconCard":[{"title":"Register"}]}]"""

    /** The civic engine's answer: the general election, twenty days from now. */
    private val elections = "ElectionsByLocation" to """{"data":{"elections":{"nodes":[{"id":"e1","databaseId":3,
        "electionDay":"${LocalDate.now().plusDays(20)}","name":"General","state":"TX","milestones":[]}]}}}"""

    @Test
    fun homePoliticsCardShowsTheElectionAtTheAddressSavedBeforeTheStartWithPlanYourBallot() {
        // The elections answer is keyed on the ElectionsByLocation query in the request.
        serveHome(politicsCardRow, elections)
        // The voter location is saved before the feed opens, so the card asks for elections at
        // once rather than showing "No home address".
        SharedPreferenceManager.setVoterLocation(ApplicationProvider.getApplicationContext(), VoterLocation(30.2 to -97.7, "1 Main St", "Austin, TX"))
        openHomeFeed()

        // The election day set 20 days after today should read as "Election day: 20 days left".
        val card = textsOf(politicsCard("General").root)
        assertTrue(card.toString(), card.containsAll(listOf("Plan your ballot", "Election day: 20 days left")))
    }

    /** Raven's race "race1": the mayor's race with its candidates' votes. */
    private val race = """{"_id":"race1","name":"Mayor","locations":[{"_id":"l1","precinctsPercent":40.0,"candidates":[
        {"displayName":"Ann Lee","voteCount":5500,"votePercent":55.0},{"displayName":"Bo Diaz","voteCount":4500,"votePercent":45.0}]}]}"""

    @Test
    fun homePoliticsCardBesideATopRacesCardShowsTheDaysLeftAndTheImportantDatesOnceBothHaveLoaded() {
        // The same day feeds the milestones, which are 10 days and 1 day before it.
        val day = LocalDate.now().plusDays(20)
        // Twelve TITLE rows follow the cards so the page is taller than the screen and can be
        // scrolled.
        serveHome(
            """[${politicsCardRow.removeSurrounding("[", "]")},{"type":"ELECTIONS_TOP_RACES","header":"Top races","races":[{"raceId":"race1","raceTitle":"City mayor"}]}""" +
                """,{"type":"TITLE","title":"More news","titleStyle":"H2"}""".repeat(12) + "]",
            "ElectionsByLocation" to """{"data":{"elections":{"nodes":[{"id":"e1","databaseId":3,"electionDay":"$day","name":"General","state":"MN","milestones":[
                {"category":"REGISTRATION","channel":"IN_PERSON","date":"${day.minusDays(10)}","datetime":null,"features":[],"type":"CLOSE"},
                {"category":"VOTING","channel":"BY_MAIL","date":"${day.minusDays(1)}","datetime":null,"features":["POSTMARKED"],"type":"CLOSE"}]}]}}}""",
            "/elections/races/race1" to race
        )
        // The elections and the race's first results are held until both are asked for; then the results come right after the elections.
        val served = server.dispatcher
        // Counts the two held requests, the elections and the race's first results; release then
        // lets all of them go at once.
        val held = CountDownLatch(2)
        val release = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val isRace = request.path == "/elections/races/race1"
                // && binds tighter than ||, so only the race's first request is held, and the
                // elections request is held every time. clone() reads a copy, leaving the body for
                // served.dispatch.
                if (isRace && held.count > 0 || "ElectionsByLocation" in request.body.clone().readUtf8()) {
                    held.countDown()
                    // Blocks the server thread until the test releases it.
                    release.await()
                    // Delays the race by 300 ms so that its results land after the elections.
                    if (isRace) Thread.sleep(300)
                }
                return served.dispatch(request)
            }
        }
        // A Minnesota location, matching the state of the served election.
        SharedPreferenceManager.setVoterLocation(ApplicationProvider.getApplicationContext(), VoterLocation(46.8 to -92.1, "1 Main St", "Duluth, MN"))
        openHomeFeed()
        // Both held requests have arrived and are waiting.
        waitFor("the elections and the race asked for") { held.count == 0L }
        val page = screen().findViewById<RecyclerView>(R.id.layoutsRecyclerView)
        // Returns null while the politics card's row is not laid out.
        fun card() = (0 until page.childCount).map(page::getChildAt).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CellPoliticsHubElectionAlpBinding }
        // The reader has scrolled the header away: the card is the first row on screen.
        (page.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(page.getChildAdapterPosition(card()!!.root), 0)
        // Runs the scroll before the answers are released.
        idle()
        // Releases both answers while the card is the first row.
        release.countDown()
        // Both answers wait on the main thread's queue before it runs again.
        Thread.sleep(1000)

        // The dates come from the two milestones: registration closing in person and voting
        // closing by mail.
        waitFor("the card's days left and dates") {
            card()?.let { textsOf(it.root).containsAll(listOf("Election day: 20 days left", "Register to vote in person", "Vote by mail", "Election day")) } == true
        }
        // The race card's candidate line shows once its results have bound.
        waitFor("the race's results") { page.texts().any { it.startsWith("Ann Lee") } }
    }

    @Test
    fun homePoliticsCardWithoutAnAddressTakesTheVoterToTheAddressSearchAndBackToTheHomePage() {
        // The place search answer is keyed on the /geocoding/ path.
        serveHome(politicsCardRow, elections, "/geocoding/" to mainStreet)
        openHomeFeed()
        // With no voter location, the card shows "No home address", and its home button opens the
        // address search.
        politicsCard().electionAlpHomeButton.performClick()
        idle()
        assertEquals(R.id.politicsAddressSearchFragment, navController.currentDestination?.id)

        screen().findViewById<SearchView>(R.id.location_search).setQuery("1 Main", false)
        val results = screen().findViewById<RecyclerView>(R.id.search_results)
        waitFor("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        results.texts()
        results.getChildAt(0).performClick()
        idle()
        // Picking a result returns to the home feed instead of a politics screen.
        assertEquals(R.id.news_dest, navController.currentDestination?.id)
        // The feature's center is longitude first, [-97.74, 30.27], while the saved coordinates
        // are latitude first, 30.27 to -97.74.
        assertEquals(30.27 to -97.74, SharedPreferenceManager.voterLocation(ApplicationProvider.getApplicationContext())?.coordinates)
        // With a location saved, the card loads and shows the election's name.
        politicsCard("General")
    }

    @Test
    fun politicsHubLinkOnTheHomeFeedOpensExploreYourGovernmentInTheLinksPlace() {
        serveHome("""[{"type":"BUTTON","buttonLabel":"Your government","deepLinkUrlButton":"spectrumnews://politicshub/explore-your-government",
            "buttonStyle":"primary"}]""", "OfficeHoldersByLocation" to officeHolders)
        // A saved location lets the government screen ask for office holders straight away.
        SharedPreferenceManager.setVoterLocation(ApplicationProvider.getApplicationContext(), VoterLocation(30.2 to -97.7, "1 Main St", "Austin, TX"))
        openHomeFeed()
        val page = waitFor { screen().findViewById<RecyclerView>(R.id.layoutsRecyclerView)?.takeIf { "Your government" in it.texts() } }
        // Clicks the first TextView labelled with the button's text.
        viewsOf(page).first { it is TextView && it.text.toString() == "Your government" }.performClick()
        idle()

        assertEquals(R.id.explore_government_dest, navController.currentDestination?.id)
        // The link's screen is pushed above the feed, which stays as the previous entry.
        assertEquals(R.id.news_dest, navController.previousBackStackEntry?.destination?.id)
        val representatives = screen().findViewById<RecyclerView>(R.id.your_representatives_recyclerView)
        waitFor("the office holders") { representatives.texts().contains("Ann Lee") }
    }

    @Test
    fun homePoliticsCardsVoterResourceShowsItsTitleAndDescriptionAndATapOpensItsLink() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/content/home.json") json("""{"path":"/p","displayData":[{"type":"POLITICS_HUB_ELECTION","general":{"daysActiveAfterElection":1},
                    "iconCard":[{"title":"Register to vote","description":"Check your registration","deepLink":"https://vote.example/register"}]}]}""")
                else MockResponse().setResponseCode(404)
        }
        saveRegion()
        host.childFragmentManager.fragmentFactory = FragmentFactory()
        navController.navigate(R.id.news_dest, null, androidx.navigation.navOptions { popUpTo(R.id.news_dest) { inclusive = true } })
        // No voter location is saved, so the card shows "No home address" while its resources list
        // still binds.
        val resources = politicsCard().electionAlpVoterResources
        // Waits until the first resource row shows both its title and its description.
        val row = waitFor { resources.apply { texts() }.getChildAt(0)?.takeIf { textsOf(it).containsAll(listOf("Register to vote", "Check your registration")) } }

        row.performClick()
        idle()
        // The tap starts an activity whose data is the resource's link.
        assertEquals("https://vote.example/register", shadowOf(host.requireActivity()).nextStartedActivity?.dataString)
    }

    private fun openRepresentativeProfile() {
        val profile = Profile(currentPositionName = "Mayor", person = Person("per12", "Ann", "Lee", "Ann Lee"), userLanguage = "en")
        // Navigates by destination id with a bundle built from the generated Args.
        navController.navigate(R.id.politicsHubProfileFragment, PoliticsHubProfileFragmentArgs(profile).toBundle())
        idle()
    }

    @Test
    fun profileIssuesListTheCandidatesFirstAndOpenAnIssueWithItsNameTheCandidatesAndItsStances() {
        // The issues query answer, queued after setUp's feed request was already consumed.
        server.enqueue(json("""{"data":{"issues":{"nodes":[{"id":"i8","databaseId":8,"name":"Housing"}]}}}"""))
        openRepresentativeProfile()
        val economy = Issue("i7", 7, "Economy", listOf(Stance("s1", "Lower taxes.")))
        // The candidate brings one issue, Economy, while Housing comes from the server.
        navController.navigate(PoliticsHubProfileFragmentDirections.actionNavCandidateToIssues(IssuesData("Ann Lee", 3, "General", "Mayor", null, listOf(economy))))
        idle()

        val issues = screen().findViewById<RecyclerView>(R.id.issue_recyclerView)
        // More than one item means the server's issues have been merged into the list.
        waitFor("all issues") { (issues.adapter?.itemCount ?: 0) > 1 }
        // The candidate's issues come before the server's, so Economy precedes Housing.
        assertEquals(listOf("Economy", "Housing"), issues.texts().filter { it == "Economy" || it == "Housing" })
        // The first row is Economy, whose screen shows its stance and the candidate's name.
        issues.getChildAt(0).performClick()
        idle()

        assertEquals(R.id.individualIssuesFragment, navController.currentDestination?.id)
        assertTrue(screen().findViewById<RecyclerView>(R.id.issueStancesListRecyclerView).texts().contains("Lower taxes."))
        waitFor("the issue's and the candidate's names") { textsOf(screen()).containsAll(listOf("Economy", "Ann Lee")) }
    }

    @Test
    fun endorsementCategoriesListEveryCategoryAndOpenOnesEndorsers() {
        openRepresentativeProfile()
        // The endorsement's category is Organizations.
        val club = Endorsement("Backs parks.", "e1", null, "Parks Club", "i1", 1, "Organizations")
        navController.navigate(PoliticsHubProfileFragmentDirections.actionNavCandidateToEndorsements(EndorsementsData("Ann Lee", endorsements = listOf(club))))
        idle()

        val categories = screen().findViewById<RecyclerView>(R.id.endorsements_recyclerView)
        // Waits for all three categories, even though only one has an endorsement.
        waitFor("the categories") { (categories.adapter?.itemCount ?: 0) == 3 }
        // The categories are listed in this fixed order.
        assertEquals(listOf("Organizations", "Officials", "Media"), categories.texts())
        // Opens Organizations, which holds the club's endorsement.
        categories.getChildAt(0).performClick()
        idle()

        assertEquals(R.id.endorsementCategoryDetailFragment, navController.currentDestination?.id)
        assertTrue(screen().findViewById<RecyclerView>(R.id.endorsements_recyclerView).texts().containsAll(listOf("Parks Club", "Backs parks.")))
    }

    /** Serves Raven's race "race1" and the pages in [pages]; anything else is not found. */
    private fun serveRace(pages: Map<String, String>) {
        // Adds the race's own page, so race1 is served whichever pages are passed; every other
        // path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                (pages + ("/elections/races/race1" to race))[request.path]?.let { json(it) } ?: MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun aSectionPagesTopRaceOpensTheRacesLiveResultsWithItsCandidatesVotes() {
        serveRace(mapOf("/content/races.json" to """{"path":"/races","displayData":[{"type":"ELECTIONS_TOP_RACES","header":"Top races",
            "liveIndicator":true,"races":[{"raceId":"race1","raceTitle":"City mayor","liveIndicator":true}]}]}"""))
        saveRegion()
        // Replaces the news graph with the sections graph for the section page tests.
        navController.setGraph(R.xml.sections)
        // The section page loads the path given in the bundle.
        navController.navigate(R.id.action_sectionsFragment_to_sectionListDetailsFragment, bundleOf("path" to "content/races.json", "title" to "Elections"))
        idle()

        val page = screen().findViewById<RecyclerView>(R.id.layoutsRecyclerView)
        // The top race card offers "View details" once the page has bound.
        waitFor("the race's card") { page.texts().contains("View details") }
        viewsOf(page).first { it is TextView && it.text.toString() == "View details" }.performClick()
        idle()
        assertEquals(R.id.electionResultsFragment, navController.currentDestination?.id)
        // The race's live indicator is passed on as the results screen's isLive argument.
        assertTrue(ElectionResultsFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).isLive)
        val layouts = screen().findViewById<RecyclerView>(R.id.layoutsRecyclerView)
        // The vote counts 5500 and 4500 are shown with grouping separators, as 5,500 and 4,500.
        waitFor("the candidates") { layouts.texts().containsAll(listOf("City mayor", "5,500", "4,500")) }
        assertTrue(layouts.texts().toString(), layouts.texts().any { it.startsWith("Ann Lee") })
    }

    @Test
    fun aSectionPagesPoliticsCardsAddHomeAddressButtonOpensTheAddressSearch() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/content/politics.json") json("""{"path":"/politics","displayData":[{"type":"POLITICS_HUB_ELECTION",
                    "general":{"daysActiveAfterElection":1},"iconCard":[{"title":"Register"}]}]}""")
                else MockResponse().setResponseCode(404)
        }
        // The region is saved before the section page loads.
        saveRegion()
        navController.setGraph(R.xml.sections)
        // The section page's politics card has no saved address, so it shows the add-home-address
        // control.
        navController.navigate(R.id.action_sectionsFragment_to_sectionListDetailsFragment, bundleOf("path" to "content/politics.json", "title" to "Politics"))
        // politicsCard waits for "No home address" before the button is tapped.
        politicsCard().politicsHubLocation.politicsHubLocationButton.performClick()
        idle()
        assertEquals(R.id.politicsAddressSearchFragment, navController.currentDestination?.id)
        // The address search field is on screen, not just in the layout.
        assertTrue(screen().findViewById<View>(R.id.location_search).isShown)
    }
}
