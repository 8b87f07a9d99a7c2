/*
 * Checks data-layer view models and view state against a Koin graph that startAppKoin builds per
 * test on a MockWebServer, which answers enqueued responses in order. One test feeds two day parts
 * into the repository and builds the current-weather state from them. Another drives onboarding's
 * location pick through two queued responses and polls until loading ends. A third reads the
 * onboarding texts straight from remote config.
 */
package com.velbelix.spectrumnews.viewmodel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.weather.CurrentWeatherViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
 * The view models that read the data layer's day parts and remote-config flows, built from the
 * app's Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerViewModelsTest {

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

    @Test
    fun currentConditionsShowTheNextServedDayPartInTheEvening() = runBlocking {
        // Serves two day parts, This Afternoon and Tonight, and the state must pick Tonight with
        // Clear and the evening string.
        server.enqueue(json("""{"status":"ok","result":{"forecasts":[
            {"dow":"Friday","dayPartName":"This Afternoon","phrase32char":"Sunny","forecastValidLocal":"2026-05-01T13:00:00-0500","pop":0},
            {"dow":"Friday","dayPartName":"Tonight","phrase32char":"Clear","forecastValidLocal":"2026-05-01T19:00:00-0500","pop":10}]}}"""))
        val repository = koin.get<RavenRepository>()
        repository.getIntraDayWeather("30.2,-97.7", "r1", "en")
        // Flushes pending main-looper work so the repository's flow holds the result before it is
        // read.
        ShadowLooper.idleMainLooper()

        val state = CurrentWeatherViewState(intraDayWeather = repository.intraDayWeather().value)
        assertEquals("Tonight" to "Clear", state.dayPart to state.forecast)
        assertEquals(state.eveningForecastStringResId, state.forecastStringResId)
        assertTrue(state.intraDayForecastVisibility)
    }

    @Test
    fun locationConfirmationOffersTheNewsSourceOfThePickedPlace() {
        // Responses go out in the order they are enqueued, so the lookup that yields /austin has
        // to be the first request and the region at /austin the second.
        server.enqueue(json("""{"paths":[{"language":"en","consumer":"app","level":"LOCAL","path":"/austin"}]}"""))
        server.enqueue(json("""{"name":"Austin","tag":"aus","path":"/austin","ravenId":"r1","sections":[],"topics":[],"widgets":[],
            "publisher":{"name":"Spectrum News Austin"},"welcomeScreen":{"sourceDescription":"Local news"}}"""))
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(true) }
        viewModel.selectLocation(Location("Austin", "Austin, Texas", "Texas", "TX", 30.2 to -97.7, "78701", false), "en")
        // Polls for up to five seconds, idling the main looper each round. The assertions run even
        // if time ran out and report the failure.
        val end = System.currentTimeMillis() + 5000
        while (viewModel.locationConfirmationStateFlow.value.isLoading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        val state = viewModel.locationConfirmationStateFlow.value
        assertTrue(state.isOnboarding)
        assertEquals(listOf("Spectrum News Austin" to "Local news"), state.newsSourceItems.map { it.name to it.sourceDescription })
        assertEquals("/austin", viewModel.pendingRegionConfig?.region?.path)
    }

    @Test
    fun onboardingTextsComeFromTheRemoteConfig() {
        koin.get<FirebaseRemoteConfig>().setValue(
            "onboarding",
            """{"welcomeTitle":"Welcome","welcomeMessage":"Local news","locationTitle":"Where?","locationMessage":"Pick a place"}"""
        )
        // Built by hand with Dispatchers.Unconfined, and the texts are read right after
        // construction with no looper idling.
        val viewModel = OnboardingViewModel(koin.get(), koin.get(), koin.get(), koin.get(), Dispatchers.Unconfined, isOnboarding = true)
        assertEquals("Welcome", viewModel.onboardingStateFlow.value.welcomeTitle)
    }
}
