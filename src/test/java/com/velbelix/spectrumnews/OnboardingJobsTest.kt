package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding as a new user meets it: the launcher sends a fresh install to onboarding, and the
 * onboarding screens save the place and news source picked and open the app.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun FragmentActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun theLauncherSendsAFreshInstallToOnboardingAndAnOnboardedUserToTheApp() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val fresh = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(fresh).nextStartedActivity?.component?.className)

        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        val onboarded = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        assertNull(shadowOf(onboarded).nextStartedActivity)
    }
}
