package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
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
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun articleSearchListsTheOpenableResultsOfTheStation() {
        server.enqueue(json("""{"response":{"numFound":2,"docs":[
            {"title":"Flood","shortDescription":"Rain","URL":"news/flood.html","isArchive":false},
            {"title":"Old","shortDescription":"Gone","isArchive":true}]}}"""))
        val viewModel = koin.get<ArticleSearchViewModel>()
        viewModel.setStationCode("Austin")
        viewModel.search("flood")
        idleUntil { viewModel.searchResults.value!!.isNotEmpty() }

        val path = server.takeRequest(1, TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/search?q=flood&station=isVisible:true%20AND%20(stationName:%22Austin%22"))
        assertEquals(listOf("Flood" to "/news/flood"), viewModel.searchResults.value!!.map { it.headline to it.url })
        assertEquals(false, viewModel.showNoResults.value)
    }

    @Test
    fun ballotInstructionsTrackTheElectionZone() {
        val requirements = koin.get<PlanYourBallotInstructionsViewModel>()
            .buildBallotInstructionsAnalyticsDataPoints(null, "General", 12)
        assertEquals("elections_plan_your_ballot_modal", requirements.pageID)
        assertEquals("General : 12", requirements.customData["electionZone"])
    }
}
