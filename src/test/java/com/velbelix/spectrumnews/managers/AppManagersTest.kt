/*
 * Exercises several app-wide managers against the Robolectric application. These are the feedback
 * scorer, the analytics fan-out to Kochava, the location permission checks, the distance rule for
 * device location and the location view model. Tests that need the app's wiring start Koin on a
 * MockWebServer. Koin is stopped and the server shut down after each test. State held in objects
 * such as FeedbackManager and RefreshingLocationManager is shared by the process, so tests set
 * what they read, for example by resetting the score to 0 first.
 */
package com.velbelix.spectrumnews.managers

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.kochava.tracker.Tracker
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The feedback prompt's score, analytics actions, location permissions, and the device location
 * that the app follows.
 */
@RunWith(RobolectricTestRunner::class)
class AppManagersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun oneTimeTriggersScoreOnlyOnce() {
        // onboardingComplete is worth 3 and articleView is worth 2. Starting from 0, two
        // onboardings and two article views give 3 + 2 + 2 = 7, so the one-time onboarding counts
        // once and every article view counts.
        val metrics = FeedbackMetrics(false, 10, -10, "https://form.example", "1.0",
            mapOf("onboardingComplete" to 3, "articleView" to 2))
        FeedbackManager.configure(metrics, context)
        FeedbackManager.overrideUserScore(0)

        FeedbackManager.track(ExperienceTrigger.OnboardingComplete, context)
        FeedbackManager.track(ExperienceTrigger.OnboardingComplete, context)
        FeedbackManager.track(ExperienceTrigger.ArticleView, context)
        FeedbackManager.track(ExperienceTrigger.ArticleView, context)

        assertEquals(7, FeedbackManager.userScore)
    }

    @Test
    fun actionDataReachesKochavaAsJson() {
        // Both managers are registered so the action reaches Kochava. The data map travels as one
        // JSON string under the empty-string key of the event's custom values.
        AnalyticsHandler.init(AdobeAnalyticsManager, KochavaAnalyticsManager)
        AnalyticsHandler.trackAction(null, TrackActionModel("shareArticle", mapOf("articleId" to "a1")))
        val event = Tracker.getInstance().sentEvents.last()
        assertEquals("shareArticle", event.name)
        assertEquals("{\"articleId\":\"a1\"}", event.customValues[""])
    }

    @Test
    fun locationAllTheTimeNeedsItsOwnGrant() {
        val application = shadowOf(context as Application)
        // A fine-location grant alone must not count as background ("all the time") location.
        application.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(PermissionManager.isFineLocationResultsGranted(context))
        assertFalse(PermissionManager.isBackgroundLocationGranted(context))
        application.grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertTrue(PermissionManager.isBackgroundLocationGranted(context))
    }

    @Test
    fun locationNeverAskedIsNotDoNotAskAgainUntilAsked() {
        // A set-up activity is needed because the do-not-ask-again check and the permission
        // request both work through an activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertFalse(PermissionManager.isLocationPermissionDoNotAskAgain(activity))
        // The flag is false before this call and true after it, so it only turns on once the
        // location permission has been asked for on this activity.
        PermissionManager.checkLocationDevicePermission(activity)
        assertTrue(PermissionManager.isLocationPermissionDoNotAskAgain(activity))
    }

    @Test
    fun deviceLocationMovesTheAppOnlyBeyondAKilometre() {
        val manager = startAppKoin(server).get<RefreshingLocationManager>()
        // The second point is 0.0008 degrees of latitude further, about 89 m at roughly 111 km per
        // degree. That is under a kilometre, so the live value stays at the first point. The third
        // point is 0.0328 degrees away, about 3.6 km, so the live value moves.
        manager.updateLocationWithDistance(30.2672 to -97.7431)
        // The looper is idled after each update so anything posted to the main thread lands before
        // the live value is read.
        ShadowLooper.idleMainLooper()
        manager.updateLocationWithDistance(30.2680 to -97.7431)
        ShadowLooper.idleMainLooper()
        assertEquals(30.2672 to -97.7431, RefreshingLocationManager.getLiveLatLong().value)

        manager.updateLocationWithDistance(30.3 to -97.7431)
        ShadowLooper.idleMainLooper()
        assertEquals(30.3 to -97.7431, RefreshingLocationManager.getLiveLatLong().value)
    }

    @Test
    fun notificationScreensFollowTheChosenLocationWithoutDeviceLocation() {
        // The chosen place is stored first, so requestLastLocation with useRegionLocation has a
        // location to publish even though live device updates never begin.
        SharedPreferenceManager.setSelectedLocation(
            Location("Austin", "Austin", "Texas", "TX", 30.2672 to -97.7431, "78701", false), context
        )
        val viewModel = startAppKoin(server).get<LocationUpdateViewModel>()

        viewModel.startLocationUpdates()
        assertFalse(viewModel.isCurrentlyReceivingLiveUpdates())
        viewModel.requestLastLocation(useRegionLocation = true)
        ShadowLooper.idleMainLooper()

        assertEquals(30.2672 to -97.7431, LocationUpdateViewModel.liveLatLong.value)
    }
}
