package com.velbelix.spectrumnews

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.velbelix.agency.lib.auth.adobe.AuthManager
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.SignInViewModel
import java.time.Duration
import java.time.LocalDate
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
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in wall of a signed-out reader: it offers the trial or sign-in, the trial-end wall once
 * the trial is over, and the TV provider's web login that the sign-in opens returns to it.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
        }
        koin = startAppKoin(server)
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Opens the sections tab, whose graph includes the sign-in graph, and the sign-in wall in it. */
    private fun openSignInWall() {
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        navController.navigate(R.id.signInFragment)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).isVisible

    @Test
    fun aSignedOutReaderMeetsTheWallAndComesBackToItFromTheWebLogin() {
        openSignInWall()
        assertTrue(shown(R.id.content_restricted_view))
        assertFalse(shown(R.id.trial_end_view))

        activity.findViewById<View>(R.id.content_restricted_view).findViewById<View>(R.id.sign_in_button).performClick()
        val signIn = activity.getViewModel<SignInViewModel>()
        idleUntil("the sign-in tap") { signIn.didUserClickLogin.value == true }

        // The sign-in service asks for its login page, as the provider's SDK does.
        koin.get<AuthManager>().onNavigateToUrl("https://auth.example/sp/authenticate/saml?mvpd=Spectrum")
        idleUntil("the login page") { navController.currentDestination?.id == R.id.chromeCustomTabUnavailableLoginFragment }
        assertEquals(
            "https://auth.example/sp/authenticate/saml?mvpd=Spectrum",
            navController.currentBackStackEntry!!.arguments!!.getString("loginURL")
        )

        activity.getViewModel<AuthViewModel> { parametersOf(FirebaseManager::getTrialConfigs) }.login()
        idleUntil("the return to the wall") { navController.currentDestination?.id == R.id.signInFragment }
        idleUntil("the return handled") { signIn.didUserClickLogin.value == false }
        assertTrue(shown(R.id.content_restricted_view))
    }

    @Test
    fun anExpiredTrialShowsTheTrialEndWall() {
        SharedPreferenceManager.setTrialEndDate(LocalDate.now().minusDays(2).toEpochDay(), app, needsSyncToCloud = false)
        openSignInWall()
        assertTrue(shown(R.id.trial_end_view))
        assertFalse(shown(R.id.content_restricted_view))
    }
}
