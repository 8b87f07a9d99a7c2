/*
 * Drives MainActivity under Robolectric through the sign-in paths that a signed-out, signed-in or
 * trial-expired reader meets, and asserts on navigation destinations, views and Compose text.
 * setUp points both sign-in base URLs at one MockWebServer that answers the article and on-plant
 * paths, then starts Koin with it. Each test seeds remote config, the sign-in SDK's test account
 * or the saved trial end date before the screens that read them open. Most tests call openApp and
 * openArticle, then navigate straight to inner sign-in destinations and poll with waitFor.
 * tearDown clears the test account, the providers config and Koin, so the next test starts signed
 * out with Koin stopped.
 */
package com.velbelix.spectrumnews

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.adobe.AuthManager
import com.velbelix.spectrumnews.auth.StartSignInFragmentDirections
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.OriginalDest
import com.velbelix.spectrumnews.viewmodel.SignInViewModel
import java.time.Duration
import java.time.LocalDate
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in as a reader meets it in MainActivity: an article sends a signed-out reader to the sign-in
 * start, which offers the other TV providers; an expired trial meets the sign-in-required wall, and
 * the sign-in wall turned into the trial-end wall; the sign-in wall shows the provider's login page
 * in the web login screen while the sign-in runs; unable to sign in leaves the flow; a reader whose
 * TV plan leaves the news out is told so. The sign-in provider's stand-in is signed out unless a
 * test signs in through it, and the sign-in servers (MockWebServer) know no account.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    /**
     * Created empty because the tests build MainActivity themselves with Robolectric; the rule
     * only gives Compose assertions over whatever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    private val server = MockWebServer()
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * The dispatcher reads this each time the on-plant path is requested, so a test that sets it
     * before that request changes the IsOnPlant answer.
     */
    private var onSpectrumModem = false
    /**
     * The Koin context started in setUp, used to fetch the same AuthManager that the app resolves.
     */
    private lateinit var koin: Koin
    /**
     * Set by openApp; a test that reads this or navController before calling it fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Answers by path alone: /a/1 gives one weather article, /v1/on-plant gives a
            // residential account whose IsOnPlant comes from onSpectrumModem at request time, and
            // every other path gives a 404, so no sign-in request finds an account.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/a/1" -> json("""{"url":"/a/1","headline":"Storm ahead","tags":["weather"]}""")
                "/v1/on-plant" -> json("""{"WrappedResponse":{"IsOnPlant":$onSpectrumModem,"AccountType":"RESIDENTIAL"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The sign-in base URL and the orchestrator URL both point at this one server, and both
        // are set before startAppKoin runs.
        val url = server.url("/").toString()
        BuildConfig.ADOBE_AUTH_URL = url
        BuildConfig.AUTH_ORCHESTRATOR_URL = url
        koin = startAppKoin(server)
    }

    @After
    fun tearDown() {
        // Clears the signed-in test account, the providers list and Koin, all of which outlive a
        // single test; Koin must be stopped because the next setUp starts a global Koin context
        // again, and one cannot be started twice.
        AccessEnabler.signInForTest(null)
        remoteConfig.setValue("providers", "")
        stopKoin()
        server.shutdown()
    }

    /**
     * Polls the Compose tree for up to 10,000 ms until at least one node carries the text; it
     * throws ComposeTimeoutException if none appears.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** MainActivity with the news graph; the home feed, another part's, is a plain screen here. */
    private fun openApp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The factory must be in place before setGraph, because setGraph navigates to the start
        // destination and builds its fragment through this factory; HomePageFragment becomes an
        // empty Fragment, and every other class is built normally.
        host.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "com.velbelix.spectrumnews.HomePageFragment") Fragment()
                else super.instantiate(classLoader, className)
        }
        navController = host.navController
        navController.setGraph(R.xml.news)
        // Runs pending main-looper work so the start destination's fragment transaction completes
        // before a test navigates.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Where this ends depends on what the test seeded: the sign-in start when signed out, the
     * sign-in-required wall after an expired trial, the un-entitled message for an account without
     * news.
     */
    private fun openArticle() = navController.navigate(NewsDirections.actionGlobalToArticle(articleUrl = "/a/1"))

    /**
     * False while the graph has no current destination.
     */
    private fun at(destination: Int) = navController.currentDestination?.id == destination

    @Test
    fun aSignedOutReaderOfAnArticleIsAskedToSignInAndCanPickAnotherProvider() {
        // The providers config read by the sign-in start and the picker: Spectrum as primary and
        // Cable Co as the only third party.
        remoteConfig.setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},
            "thirdParties":[{"displayName":"Cable Co","logoUrl":"","mvpdid":"CableCo","enableInHome":false}]}"""
        )
        openApp()
        openArticle()
        waitFor("the sign-in start") { at(R.id.startSignInFragment) }

        // The other-provider button is Compose content, so the test waits for its text before
        // clicking it.
        waitForText(app.getString(R.string.start_sign_in_other_provider))
        compose.onNodeWithText(app.getString(R.string.start_sign_in_other_provider)).performClick()
        waitFor("the provider picker") { at(R.id.mvpdPickerFragment) }
        val providers = activity.findViewById<RecyclerView>(R.id.provider_recyclerView)
        waitFor("the providers") {
            // Each poll measures the list exactly 1080 pixels wide and lays it out, because a
            // RecyclerView creates its row views only during layout, and childCount stays 0 until
            // then.
            providers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            providers.layout(0, 0, 1080, providers.measuredHeight)
            providers.childCount > 0
        }
        // Only the third party is listed: the single row's content description is Cable Co, and
        // the primary Spectrum is not among the rows.
        assertEquals(listOf("Cable Co"), (0 until providers.childCount).map { providers.getChildAt(it).contentDescription })
    }

    @Test
    fun aReaderSignedInWithATvProviderWhosePlanLeavesTheNewsOutIsToldSoOnOpeningAnArticle() {
        remoteConfig.setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},
            "thirdParties":[{"displayName":"Cable Co","logoUrl":"","mvpdid":"CableCo","enableInHome":false}]}"""
        )
        // A sign-in with Cable Co that the sign-in SDK kept from an earlier run; the plan entitles no news.
        // (A new sign-in with a provider other than a temporary pass goes through the REST sign-in servers.)
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("CableCo", emptySet()))
        // The SDK instance gets the requestor and the selected provider CableCo, the same mvpd id
        // as the test account above.
        AccessEnabler.Factory.getInstance(app, null, null).run {
            setRequestor("SpectrumNews")
            setSelectedProvider("CableCo")
        }
        openApp()
        openArticle()
        // An account with an empty entitlement set sends the article here, and the screen's text
        // is then compared with the string resource.
        waitFor("the un-entitled message") { at(R.id.unEntitledContentMessageFragment) }
        assertEquals(
            app.getString(R.string.un_entitled_message),
            activity.findViewById<TextView>(R.id.un_entitled_message_textView).text.toString()
        )
    }

    @Test
    fun aReaderWhoseTrialIsOverMeetsTheSignInRequiredWallThatKnowsTheirSpectrumModem() {
        // The on-plant answer now reports IsOnPlant true, and the saved trial end is today's epoch
        // day minus 2, so the trial has already passed when the article opens.
        onSpectrumModem = true
        SharedPreferenceManager.setTrialEndDate(LocalDate.now().minusDays(2).toEpochDay(), app)
        openApp()
        openArticle()
        waitFor("the sign-in required wall") { at(R.id.signInRequiredFragment) }
        // This title is the Spectrum-modem variant, which depends on the on-plant answer set
        // above.
        waitForText(app.getString(R.string.trial_expired_title_spectrum_modem))
    }

    @Test
    fun theSignInWallShowsTheProvidersLoginPageInTheWebLoginUntilTheSignInEnds() {
        openApp()
        openArticle()
        waitFor("the sign-in start") { at(R.id.startSignInFragment) }
        // Nothing in the app opens the sign-in wall: it is reached here from the sign-in graph it is in.
        navController.navigate(R.id.signInFragment, bundleOf("originalDest" to OriginalDest.LIVE))
        waitFor("the sign-in wall") { at(R.id.signInFragment) }
        // With no expired trial saved, the wall shows its content-restricted view and keeps the
        // trial-end view gone.
        val wall = activity.findViewById<View>(R.id.content_restricted_view)
        assertEquals(View.VISIBLE, wall.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trial_end_view).visibility)
        // Records every destination reached, with its loginURL argument, so the check below can
        // find the web login screen even after the flow has returned to the wall.
        val shown = mutableListOf<Pair<Int, String?>>()
        navController.addOnDestinationChangedListener { _, destination, arguments -> shown += destination.id to arguments?.getString("loginURL") }

        wall.findViewById<View>(R.id.sign_in_button).performClick()
        // The sign-in SDK asks for its login page while the sign-in runs.
        val page = "https://sign-in.example/adobe-services/authenticate/saml?mvpd=Spectrum"
        // Called on the AuthManager from Koin, as the sign-in SDK would call it when it asks for
        // its login page.
        koin.get<AuthManager>().onNavigateToUrl(page)
        val signInViewModel = activity.getViewModel<SignInViewModel>()
        // All three must hold together: the web login screen was shown with exactly this page, the
        // flow is back on the wall, and the login-click flag has been reset to false.
        waitFor("the end of the sign-in") {
            (R.id.chromeCustomTabUnavailableLoginFragment to page) in shown && at(R.id.signInFragment) &&
                signInViewModel.didUserClickLogin.value == false
        }
        // The server knows no account, so the sign-in ends without signing the reader in.
        assertEquals(AuthState.NotLoggedIn, activity.getViewModel<AuthViewModel>().authState.value)
    }

    @Test
    fun aReaderWhoseTrialIsOverMeetsTheTrialEndWallWhoseCloseButtonLeavesIt() {
        openApp()
        openArticle()
        waitFor("the sign-in start") { at(R.id.startSignInFragment) }
        // Saved only after the article has reached the sign-in start; if it were saved earlier,
        // the article would lead to the sign-in-required wall instead, as the expired-trial test
        // shows.
        SharedPreferenceManager.setTrialEndDate(LocalDate.now().minusDays(2).toEpochDay(), app)
        navController.navigate(R.id.signInFragment, bundleOf("originalDest" to OriginalDest.ARTICLE))
        waitFor("the trial-end wall") { at(R.id.signInFragment) }
        // With an expired trial, the wall shows its trial-end view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.trial_end_view).visibility)

        // The close button must take navigation off the wall; where it goes is not checked.
        activity.findViewById<View>(R.id.exit_signin_button).performClick()
        waitFor("leaving the trial-end wall") { !at(R.id.signInFragment) }
    }

    @Test
    fun theSignInWallReachedWhenAlreadySignedInLeavesOnlyItself() {
        // A signed-in Cable Co account with no entitlements, as the SDK would keep it, configured
        // before the app starts.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("CableCo", emptySet()))
        AccessEnabler.Factory.getInstance(app, null, null).run {
            setRequestor("SpectrumNews")
            setSelectedProvider("CableCo")
        }
        openApp()
        // Reaches the sign-in start through the global action, without an article.
        navController.navigate(NewsDirections.actionGlobalStartSignIn())
        waitFor("the sign-in start") { at(R.id.startSignInFragment) }
        // Waits until AuthViewModel has picked up the kept sign-in, so the wall opened next
        // already sees a logged-in reader.
        waitFor("the sign-in kept from an earlier run") { activity.getViewModel<AuthViewModel>().authState.value?.isLoggedIn() == true }

        navController.navigate(R.id.signInFragment, bundleOf("originalDest" to OriginalDest.ARTICLE))
        waitFor("leaving the sign-in wall") { !at(R.id.signInFragment) }
        // Drains pending main-looper work so any further navigation has run; the stack must then
        // stop at the sign-in start, which shows that the wall popped only itself.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startSignInFragment, navController.currentDestination?.id)
    }

    @Test
    fun unableToSignInShowsTheErrorCodeAndLeavesTheSignInFlow() {
        openApp()
        openArticle()
        waitFor("the sign-in start") { at(R.id.startSignInFragment) }
        // Navigates straight to the unable-to-sign-in screen; its message is the resource
        // formatted with the error code SNDLI-1001.
        navController.navigate(StartSignInFragmentDirections.actionGlobalUnableToSignInFragment())
        waitFor("unable to sign in") { at(R.id.unableToSignInFragment) }
        assertEquals(app.getString(R.string.unable_sign_in_message, "SNDLI-1001"), activity.findViewById<TextView>(R.id.message_textView).text.toString())

        // Dismissing must remove the screen from the whole back stack; checking the stack rather
        // than the current destination also catches the screen being merely covered by another.
        activity.findViewById<View>(R.id.dismiss_button).performClick()
        waitFor("leaving the sign-in flow") {
            navController.currentBackStack.value.none { it.destination.id == R.id.unableToSignInFragment }
        }
    }
}
