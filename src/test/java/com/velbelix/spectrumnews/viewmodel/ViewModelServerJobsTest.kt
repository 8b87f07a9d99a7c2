package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The view models that fetch from a server, resolved from the app's Koin modules with
 * MockWebServer answering; failures land in the view model's exceptions.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelServerJobsTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        debugForceIsRooted = false
        stopKoin()
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun alertDetailShowsTheAlertFetchedByItsKey() {
        server.enqueue(json("""{"status":"ok","result":{"alertDetail":{"detailKey":"k1","eventDescription":"Flood Watch","severity":"Moderate"}}}"""))
        val viewModel = koin.get<AlertDetailViewModel>()
        viewModel.alertTitle.observeForever { }
        viewModel.severity.observeForever { }
        viewModel.fetchWeatherAlertDetails("k1")
        idleUntil { viewModel.alertTitle.value != null }
        assertEquals("Flood Watch", viewModel.alertTitle.value)
        assertEquals("Moderate", viewModel.severity.value)
    }

    @Test
    fun closingsOfTheRegionAreListedAndAFailedLookupIsReported() {
        server.enqueue(json("""[{"orgType":"School","closings":[]}]"""))
        server.enqueue(json("{}", code = 503))
        val viewModel = koin.get<ClosureAlertViewModel>()
        viewModel.closureAlert.observeForever { }
        viewModel.fetchClosureAlert("r1")
        idleUntil { viewModel.closureAlert.value != null }
        assertEquals("School", viewModel.closureAlert.value!!.single().orgType)

        viewModel.fetchClosureAlert("r1")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertEquals(1, viewModel.exceptions.value!!.size)
    }

    @Test
    fun locationSearchListsThePlacesFound() {
        server.enqueue(json("""{"features":[
            {"text":"78701","place_name":"78701, Austin, Texas 78701, United States","center":[-97.74,30.27],
             "context":[{"id":"place.1","text":"Austin"},{"id":"region.2","text":"Texas","short_code":"US-TX"}]}]}"""))
        val viewModel = koin.get<LocationSearchViewModel>()
        viewModel.searchResults.observeForever { }
        viewModel.search("78701")
        idleUntil { !viewModel.searchResults.value.isNullOrEmpty() }
        val place = viewModel.searchResults.value!!.single()
        assertEquals("78701" to "Austin, Texas", place.name.value to place.detail.value)
    }

    @Test
    fun categoryListsItsFeedWithoutRepeatsUnderTheFeedsName() {
        server.enqueue(json("""{"name":"Politics","path":"/politics","content":[
            {"headline":"New","url":"/new"},{"headline":"Old","url":"/old"},{"headline":"Old again","url":"/old"}]}"""))
        val viewModel = koin.get<CategoryViewModel> { parametersOf("", "/politics") }
        viewModel.getMore("austin")
        idleUntil { viewModel.articles.value != null }
        assertEquals(listOf("New", "Old"), viewModel.articles.value!!.map { it.headline })
        assertEquals("Politics", viewModel.pageTitle.value)
    }

    @Test
    fun aRootedDeviceMakesNoRequest() {
        debugForceIsRooted = true
        val viewModel = koin.get<AppSiteMappingViewModel>()
        viewModel.fetchAppSiteMapping("/mapping.json")
        idleUntil { viewModel.exceptions.value!!.isNotEmpty() }
        assertTrue(viewModel.exceptions.value!!.single() is SpectrumNewsException.RootedDeviceException)
        assertEquals(0, server.requestCount)
    }
}
