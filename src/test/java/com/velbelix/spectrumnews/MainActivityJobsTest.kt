/*
 * Checks the work MainActivity does beside its screens, using the recorded analytics hits, the
 * tracker's sent events, Robolectric's notification and pending-intent shadows, and the main
 * looper's clock. Those records and the milestone timer are shared across tests, so setUp clears
 * them and stops the timer. tearDown resets the welcome banner's remote config key and stops Koin.
 * Each test builds the activity itself, so any region or remote config it depends on is set before
 * setup is called.
 */
package com.velbelix.spectrumnews

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.adobe.marketing.mobile.MobileCore
import com.kochava.tracker.Tracker
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AppMileStoneTimerManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.receivers.ShareSelectionReceiver
import com.velbelix.spectrumnews.service.SpectrumMessagingService
import com.velbelix.spectrumnews.viewmodel.DeepLinkHandlerViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity's jobs beside its screens: analytics set up with it as their data source, the
 * share sheet's report of the picked app, the push's deep link, the time-in-app milestones, and
 * the welcome banner.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Both records are shared across tests, so each test starts from empty lists before
        // reading last() or counting.
        MobileCore.hits.clear()
        Tracker.getInstance().sentEvents.clear()
        // An activity of an earlier test that was never paused still holds the shared timer.
        AppMileStoneTimerManager.stopTimer()
        AppMileStoneTimerManager.stopTimer()
    }

    @After
    fun tearDown() {
        // Clears the banner configuration so later tests do not show the banner.
        FirebaseRemoteConfig.getInstance().setValue("welcomeBannerComponent", "")
        stopKoin()
    }

    @Test
    fun analyticsTrackWithTheDataMainActivityGives() {
        // Only the name is set, and it is what newsMarket must report.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        // Setting up the activity is all this test needs: the hit's data comes from the activity.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        AdobeAnalyticsManager.trackAction("weatherTapped", "Home")

        val hit = MobileCore.hits.last()
        assertEquals("weatherTapped", hit.name)
        assertEquals("Austin", hit.data!!["newsMarket"])
        assertEquals("News App Mobile Light v1", hit.data!!["uxStyle"])
        // No A/B experiment has been assigned to this device.
        assertEquals("none", hit.data!!["testName"])
    }

    @Test
    fun sharedArticleReportsTheAppPickedInTheShareSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        IntentHelper.shareArticle(activity, "https://news.example/article/storm", "Storm", "Article Detail")
        // With FLAG_NO_CREATE this returns the PendingIntent that shareArticle registered, or null
        // if none matches this receiver intent and request code 0. A null here would make the
        // shadow lookup below fail.
        val onSelection = PendingIntent.getBroadcast(
            activity, 0, Intent(activity, ShareSelectionReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
        )
        // What the chooser sends back: the receiver's intent with the picked app added.
        val picked = Intent(shadowOf(onSelection).savedIntent)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Compose"))
        // The receiver is called directly, with the intent the chooser would send back.
        ShareSelectionReceiver().onReceive(activity, picked)

        val hit = MobileCore.hits.last()
        assertEquals("sharedArticle", hit.name)
        // The share method is the picked app's package name.
        assertEquals("com.example.mail", hit.data!!["shareMethod"])
        assertEquals("https://news.example/article/storm", hit.data!!["sharedArticle"])
        assertEquals("Article Detail", hit.data!!["actionPageName"])
    }

    @Test
    fun pushNotificationOpensTheScreenOfItsDeepLink() {
        // This region JSON has every field that the home screens test's region has, except
        // homePagePath.
        SharedPreferenceManager.setRegion(Gson().fromJson(
            """{"name":"Austin","tag":"aus","path":"/austin","stream":"s","stationCode":"c","ravenId":"r","ibmClientId":"i",
               "welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},"sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}""",
            SpectrumRegion::class.java), app)
        val service = Robolectric.buildService(SpectrumMessagingService::class.java).create().get()
        // Granting the permission lets the notification be posted, so that exactly one exists
        // below.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        service.sendNotification("Breaking news", "Storm closes bridge", "spectrumnews://sections", app)
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        // single fails if the service posted no notification or more than one.
        val opened = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The activity opened from the notification intent switches its nav host to the sections
        // graph.
        assertEquals(R.id.sections, host.navController.graph.id)
        // The view model's stored deep link is empty once handled.
        assertEquals("", activity.getViewModel<DeepLinkHandlerViewModel>().deepLinkValue.value)
    }

    @Test
    fun timeInAppMilestonesAreSentWhileMainActivityShows() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // After 15 s of looper time only the first milestone has been sent.
        idle(Duration.ofSeconds(15))
        assertEquals(listOf("timeInApp15"), Tracker.getInstance().sentEvents.map { it.eventName })
        // A further 45 s takes the total to 60 s and sends the 30 s and 60 s milestones in order.
        idle(Duration.ofSeconds(45))
        assertEquals(
            listOf("timeInApp15", "timeInApp30", "timeInApp60"),
            Tracker.getInstance().sentEvents.map { it.eventName }
        )

        controller.pause()
        // Three more minutes after pause add nothing, so the timer stops with the activity.
        idle(Duration.ofMinutes(3))
        assertEquals(3, Tracker.getInstance().sentEvents.size)
    }

    @Test
    fun welcomeBannerShowsUntilItsCloseButtonDismissesIt() {
        FirebaseRemoteConfig.getInstance().setValue(
            "welcomeBannerComponent",
            """{"2.53":{"all":{"bannerVersion":1,"title":"Welcome","message":"Your local news","deepLinkUrl":"spectrumnews://live"}}}"""
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the banner records a viewed event in the analytics hits.
        assertTrue(MobileCore.hits.any { it.data?.get("event") == "overlayBannerViewed" })
        val close = activity.findViewById<View>(R.id.bannerDismiss)
        assertTrue(close.isShown)

        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Dismissing removes the banner's views from the activity, not just hides them.
        assertNull(activity.findViewById<View>(R.id.bannerDismiss))
        // A new banner configuration also declines to show, so the dismissal lasts beyond this
        // activity's views.
        assertFalse(WelcomeBannerConfiguration(FrameLayout(activity), activity).shouldShowBanner)
    }

    /**
     * Advances the main looper's clock by the given duration and runs every task that falls due
     * within it.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
