/*
 * Points TWCMapSDKInitializer's config address at a MockWebServer and installs the in-memory key
 * store before any SDK call. Each test enqueues one reply or stores a reply beforehand, runs
 * authenticate, and checks what the callback captured together with the SDK's static state.
 * authenticate polls the main looper until one of the two callback fields is set or 10 s pass.
 * tearDown clears the SDK's options holder so that one test's grant does not carry over.
 */
package com.weather.mapsdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.weather.mapsdk.interfaces.OnTWCMapSDKAuthCallback
import com.weather.mapsdk.pref.ProvisioningSecureSharedPrefs
import com.weather.mapsdk.props.MapOptions
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Registration and provisioning: the SDK asks the config service (served here) for the key's map
 * settings, and a granted reply makes it authenticated with the Mapbox and SUN keys; a refused key
 * reports the service's error.
 */
@RunWith(RobolectricTestRunner::class)
class TWCMapSDKProvisioningTest {
    private val server = MockWebServer()
    /**
     * Set only by the callback. Each test has a new instance, so both start as null.
     */
    private var granted: MapOptions? = null
    private var refused: String? = null
    private val callback = object : OnTWCMapSDKAuthCallback {
        override fun onAuthSuccess(mapOptions: MapOptions) {
            granted = mapOptions
        }

        override fun onAuthFailure(message: String) {
            refused = message
        }
    }

    @Before
    fun setUp() {
        // Every request for an AndroidKeyStore key store or AES key generator in this JVM goes to
        // the in-memory provider.
        FakeAndroidKeyStore.install()
        TWCMapSDKInitializer.configServiceUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        TWCMapSDK.optionsHolder.clear()
        server.shutdown()
        stopKoin()
    }

    private fun authenticate() {
        // A new SDK for this run's app, so no earlier test's stored reply answers for the service.
        val sdk = TWCMapSDK(ApplicationProvider.getApplicationContext())
        sdk.authenticateSDK("app-key", onTWCMapSDKAuthCallback = callback)
        // The loop does not fail on timeout; a reply that never arrives shows up as a failed
        // assertion afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (granted == null && refused == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun grantedKeyAuthenticatesWithTheProvisionedKeys() {
        // Traced through the assertions: mapboxKey becomes apiKey, sunAPIKey becomes sunApiKey and
        // productSet becomes sunProductSet, while weatherData "true" makes weather data allowed.
        server.enqueue(MockResponse().setBody(
            """{"serviceId":7,"serviceName":"News","features":[{"settings":[{"gen2_settings":""" +
                """{"weatherData":"true","mapboxKey":"pk.map","sunAPIKey":"sun-key","productSet":"twcRadarMosaic"}}]}]}"""
        ))
        authenticate()

        // Waits up to 5 s for the recorded request, whose query carries the app key and the type
        // MobileMapSDK.
        assertEquals("/api/v1/features?key=app-key&type=MobileMapSDK", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertEquals("pk.map", granted!!.apiKey)
        assertEquals("sun-key", granted!!.sunApiKey)
        assertEquals("twcRadarMosaic", granted!!.sunProductSet)
        assertTrue(TWCMapSDK.isAuthenticated())
        assertTrue(TWCMapSDK.isWeatherDataAllowed())
    }

    @Test
    fun refusedKeyReportsTheServiceError() {
        // A 400 reply with an error body passes that body's error text to the failure callback.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"Invalid key"}"""))
        authenticate()

        assertEquals("Invalid key", refused)
        assertFalse(TWCMapSDK.isAuthenticated())
    }

    @Test
    fun refusedKeyWithoutABodyReportsTheDefaultError() {
        // With no body, the failure falls back to a fixed message.
        server.enqueue(MockResponse().setResponseCode(400))
        authenticate()

        assertEquals("Invalid or Unauthorized API Key", refused)
        assertFalse(TWCMapSDK.isAuthenticated())
    }

    @Test
    fun unreadableStoredReplyReportsAFailure() {
        ProvisioningSecureSharedPrefs.init(ApplicationProvider.getApplicationContext())
        // A stored reply that is not JSON is saved before authentication. The preferences must be
        // initialised first for the save.
        ProvisioningSecureSharedPrefs.saveProvisioningResponse("not a reply")
        authenticate()

        // Only the presence of a failure message is checked, not its wording.
        assertNotNull(refused)
        assertFalse(TWCMapSDK.isAuthenticated())
    }
}
