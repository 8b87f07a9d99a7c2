/*
 * Drives MainActivity under Robolectric with the news navigation graph forced to start at
 * settings, and checks that each settings row opens the right destination or stores the right
 * preference. setUp gives a MockWebServer a dispatcher that answers the registrations lookup with
 * an empty list and records every /register body, then starts Koin with that server; tearDown
 * resets the remote config value and push ids and stops Koin before shutting the server down.
 * Every test calls openSettings first, because host, navController and activity are only assigned
 * there. After each click the main looper is idled so navigation and preference writes settle
 * before the assertions read them.
 */
package com.velbelix.spectrumnews

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.databinding.CellInterestBinding
import com.velbelix.spectrumnews.location.DeviceLocationFragment
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.managers.WeatherNotificationConfigs
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import android.webkit.WebView
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The settings screen, the screens its rows open and the notification settings, in MainActivity's
 * news graph; the weather push service is a MockWebServer. The home feed that opens settings is
 * another part's, so the graph starts at settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var navController: NavController
    private lateinit var host: NavHostFragment
    private lateinit var activity: MainActivity
    /**
     * One server per test instance; its dispatcher runs on the server's own thread, not the main
     * looper.
     */
    private val server = MockWebServer()
    /**
     * Synchronized because the dispatcher appends from the server thread while the test reads the
     * list on the main thread.
     */
    private val weatherPushRequests = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The registrations path returns an empty JSON array, so the weather notification
            // screen starts with no existing subscriptions; any other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/sites/site/devices/device-1/registrations" -> json("[]")
                "/register" -> json("{}").also { weatherPushRequests += request.body.readUtf8() }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Started after the dispatcher is set, so the first request the app makes already gets
        // these answers.
        startAppKoin(server)
    }

    @After
    fun tearDown() {
        // Remote config is a process-wide singleton, so the upload test's value is cleared here to
        // keep it from reaching later tests.
        FirebaseRemoteConfig.getInstance().setValue("UGCUrlPath", "")
        // Clears the push ids that openWeatherNotifications sets, for the same reason.
        WeatherRegistrationManager.updateFCMIds(null, null)
        stopKoin()
        server.shutdown()
    }

    private fun openSettings() {
        // setup() takes the activity through create, start and resume, so the NavHostFragment
        // exists before it is looked up.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // Assigning a new graph navigates to its start destination, which is replaced with
        // settings so the feed never opens.
        navController.graph = navController.navInflater.inflate(R.xml.news).apply { setStartDestination(R.id.settingsFragment) }
        // Idling commits the pending fragment transaction; without it the primary navigation
        // fragment would still be null.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Read again on every access because the primary fragment changes with each navigation. The
     * cast fails on a screen that is not a preference fragment, such as DeviceLocationFragment.
     */
    private val screen: PreferenceFragmentCompat
        get() = host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat

    private fun tap(key: Int) {
        // The key is a string resource naming the preference key, and the !! throws if the current
        // screen has no such preference.
        screen.findPreference<androidx.preference.Preference>(app.getString(key))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects text depth-first from every TextView under the view, and buttons count because they
     * are TextViews. Other leaf views add nothing, so a row with a title and a summary yields
     * those two strings in order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsShowTheSavedLocationAndOpenManageNotifications() {
        // Saved before the activity starts, so the location row's summary can show the city and
        // state pair listed in expected below.
        SharedPreferenceManager.setSelectedLocation(Location("Austin", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", false), app)
        openSettings()

        val expected = listOf("Location", "Austin, TX", "Manage Notifications", "Visit ID")
        var shown = emptyList<String>()
        // Advances fake time 50 ms per pass for up to 50 passes, which is 2.5 s in all. shown
        // keeps the last snapshot, and the assertion prints that snapshot if a row is missing.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shown = texts(screen.listView)
            if (shown.containsAll(expected)) return@repeat
        }
        assertTrue(shown.toString(), shown.containsAll(expected))
        screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_manage_notifications))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.manageNotificationsFragment, navController.currentDestination?.id)
    }

    @Test
    fun turningNotificationsOffStoresItAndDisablesBreakingNews() {
        // With the permission granted, the enable switch starts checked, and the first assertion
        // depends on that.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings()
        screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_manage_notifications))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val enabled = screen.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_enable_notifications))!!
        assertTrue(enabled.isChecked)
        // No idle follows, so both the stored flag and the breaking news switch's disabled state
        // must be written synchronously by the click.
        enabled.performClick()

        assertFalse(SharedPreferenceManager.areAppNotificationsAllowed(true, app))
        assertFalse(screen.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_breaking_news))!!.isEnabled)
    }

    @Test
    fun theLocationRowOpensThePlaceSearchThatGoesOnToTheConfirmation() {
        openSettings()
        tap(R.string.pref_location)
        assertEquals(R.id.locationSearchFragment, navController.currentDestination?.id)
        // The search screen reads navigateForward to decide that choosing a place continues on to
        // the confirmation.
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireArguments().getBoolean("navigateForward"))
        assertTrue(activity.findViewById<View>(R.id.location_search).isShown)
    }

    @Test
    fun theDeviceLocationRowShowsTheDisclosureWhoseAnswerIsKept() {
        openSettings()
        tap(R.string.pref_location_gps)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DeviceLocationFragment)

        // The disclosure's button both records the answer and pops back to settings, and the next
        // two assertions check each effect.
        activity.findViewById<View>(R.id.turn_on_location_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)
        assertFalse(SharedPreferenceManager.displayLocationProminentDisclosure(app))
    }

    /** The fused location provider of the device's Google Play services: it keeps the live requests made, to answer them. */
    @Implements(LocationServices::class)
    class ShadowFusedLocation {
        companion object {
            /**
             * Static across tests, so the test that uses it clears it first. Only calls whose
             * second argument is a LocationCallback are kept, paired with their request.
             */
            val requests = mutableListOf<Pair<LocationRequest, LocationCallback>>()

            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                    if (method.name == "requestLocationUpdates" && args[1] is LocationCallback) requests += args[0] as LocationRequest to args[1] as LocationCallback
                    // Every proxied method returns an already completed task with a null result,
                    // so callers waiting on it continue at once.
                    Tasks.forResult(null)
                } as FusedLocationProviderClient
        }
    }

    @Test
    @Config(shadows = [ShadowFusedLocation::class])
    fun turnOnLocationAsksThePermissionAndOnceGrantedTheDevicesLocationAndShowsTheIndicator() {
        // Empties requests so single() below counts only the request made by this test.
        ShadowFusedLocation.requests.clear()
        SharedPreferenceManager.setSelectedLocation(Location("Austin", "Austin", "Texas", "TX", 30.27 to -97.74, "78701", false), app)
        openSettings()
        tap(R.string.pref_location_gps)
        activity.findViewById<View>(R.id.turn_on_location_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps the last permission request; the !! fails if the button asked for
        // none.
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Delivers the grant to the activity the way the system would, with the same request code,
        // and the location request should follow from it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws on zero requests or on more than one, so a duplicate registration also
        // fails.
        val (request, callback) = ShadowFusedLocation.requests.single()
        // Settings asks at its own intervals: every 10 s, at most every 2 s.
        assertEquals(10_000L to 2_000L, request.intervalMillis to request.minUpdateIntervalMillis)
        // Feeds one fix at 32.78, -96.8; LocationManager must publish it as the same latitude and
        // longitude pair.
        callback.onLocationResult(LocationResult.create(listOf(android.location.Location("fused").apply { latitude = 32.78; longitude = -96.8 })))
        assertEquals(32.78 to -96.8, LocationManager.latLong.value)
        waitFor("the GPS indicator") { screen.listView.findViewById<View>(R.id.location_pref_gps_indicator)?.isShown == true }
    }

    @Test
    fun theSignInRowOpensTheSignInStart() {
        openSettings()
        tap(R.string.pref_sign_in)
        assertEquals(R.id.startSignInFragment, navController.currentDestination?.id)
    }

    @Test
    fun theTopicsRowOpensTopicManagementWhoseHeartUnfollowsAFollowedTopic() {
        val weather = Topic("Weather", "/weather", "Austin")
        // Following the topic first means the management list has at least one cell whose heart is
        // filled.
        SharedPreferenceManager.setFollowedInterest(weather, app)
        openSettings()
        tap(R.string.pref_manage_topics)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ManageTopicsFragment)
        val topics = activity.findViewById<RecyclerView>(R.id.topics_recyclerView)
        assertTrue(topics.isShown)

        // Measures and lays out at a fixed 1080 px width and up to 2000 px height so the
        // RecyclerView creates its children; without layout, getChildAt(0) would be null.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        topics.layout(0, 0, 1080, topics.measuredHeight)
        // Child 0 is expected to be the followed Weather cell, and its binding exposes the heart
        // icon.
        DataBindingUtil.getBinding<CellInterestBinding>(topics.getChildAt(0))!!.heartIconImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SharedPreferenceManager.isTopicFollowed(weather, app))
    }

    @Test
    fun theUploadRowOpensTheRemoteConfigsUploadForm() {
        // The upload row reads this remote config key; tearDown clears it again.
        FirebaseRemoteConfig.getInstance().setValue("UGCUrlPath", "https://upload.example/weather")
        openSettings()
        tap(R.string.pref_user_upload)
        // The upload destination's whole view is a WebView, and the shadow reports the URL it was
        // asked to load.
        val form = host.childFragmentManager.primaryNavigationFragment!!.requireView() as WebView
        assertEquals("https://upload.example/weather", shadowOf(form).lastLoadedUrl)
    }

    /** Opens the weather notifications from settings, the weather screen having handed on the push ids and the device its place. */
    private fun openWeatherNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Sets the device and push address used in the registration body and in the registrations
        // path that the dispatcher answers.
        WeatherRegistrationManager.updateFCMIds("device-1", "push-address")
        LocationManager.resetLatLong(30.27 to -97.74)
        openSettings()
        tap(R.string.pref_manage_notifications)
        tap(R.string.pref_manage_weather_notifications)
        val viewModel = activity.getViewModel<WeatherNotificationViewModel>()
        // The view model's original subscriptions stay null until the registrations lookup
        // returns, here with the empty list.
        waitFor("the registrations") { viewModel.originalSubscriptions.value != null }
    }

    @Test
    fun aLightningAlertTurnedOnIsRegisteredWithTheWeatherPushServiceOnLeaving() {
        openWeatherNotifications()
        assertEquals(R.id.weatherNotificationsFragment, navController.currentDestination?.id)

        tap(R.string.pref_lightning_alerts)
        // Leaving the screen is what sends the registration, so no request is expected before the
        // pop.
        navController.popBackStack()

        waitFor("the registration") { weatherPushRequests.isNotEmpty() }
        val body = weatherPushRequests.first()
        // The body must carry the device id and subscription type 3 for lightning.
        assertTrue(body, body.contains("\"deviceId\":\"device-1\"") && body.contains("\"type\":3"))
    }

    @Test
    fun weatherSafetyAlertsTurnedOnAreRegisteredAtTheSevereLevelOnLeaving() {
        openWeatherNotifications()
        tap(R.string.pref_manage_weather_safety_notifications)
        assertEquals(R.id.weatherSafetyNotificationsFragment, navController.currentDestination?.id)

        tap(R.string.pref_weather_safety_receive_notifications)
        // Turning safety notifications on reveals the alert options row.
        assertTrue(screen.findPreference<androidx.preference.Preference>(app.getString(R.string.pref_weather_safety_alert_options))!!.isVisible)
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // Two pops, first out of the safety screen and then out of weather notifications; the idle
        // between them lets the first pop settle.
        navController.popBackStack()

        waitFor("the registration") { weatherPushRequests.isNotEmpty() }
        val body = weatherPushRequests.first()
        // The severe level is the critical preset of the national weather service's alerts (type 7).
        assertTrue(body, body.contains("\"type\":7") && body.contains(WeatherNotificationConfigs().nwsCriticalPresetHex))
    }

    @Test
    fun theNewsAlertOptInHandsTheReadersYesBackAndIsNotOfferedAgain() {
        openSettings()
        // An article offers it (ArticleDetailFragmentDirections); here it opens over settings.
        navController.navigate(R.id.newsAlertNotificationFragment)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.newsTurnOnNotificationsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)
        // The opt-in writes the reader's answer into the saved state of the settings entry it
        // returns to, under allow_notifications.
        assertEquals(true, navController.currentBackStackEntry!!.savedStateHandle.get<Boolean>("allow_notifications"))
        // Answering also records that the permission modal should not be shown again.
        assertFalse(SharedPreferenceManager.displayNewsNotificationPermissionModal(app))
    }
}
