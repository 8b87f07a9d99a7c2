/*
 * Tests three sign-in view models built by the app's Koin graph, with every auth server address
 * pointed at a MockWebServer that answers each request with 404 and an empty JSON body. Each test
 * first calls startApp, which installs that dispatcher and writes the server's address into the
 * BuildConfig URLs before starting Koin. Whether the sign-in provider has an account is decided by
 * AccessEnabler.signInForTest, so a test can switch from no account to an account between two
 * calls on the same view model. tearDown undoes the account, Koin and the server so the next test
 * starts from nothing.
 */
package com.velbelix.spectrumnews.viewmodel

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.auth.UserMetadata
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in view models as the app's Koin modules build them, over the sign-in provider's stand-in
 * and the sign-in servers answering from MockWebServer (with nothing: no account there).
 */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {

    private val server = MockWebServer()
    /**
     * The provider name "NewsTempPass" is the same name the first test's account uses, and that
     * match is what lets startTrial end signed in.
     */
    private val trial = TrialConfigs(7, "NewsTempPass", 1.0, 1, "", "", "", "")

    @After
    fun tearDown() {
        // The test account is set on AccessEnabler itself rather than on this instance, so it is
        // cleared here or it would carry into the next test.
        AccessEnabler.signInForTest(null)
        // Stops the global Koin context that startAppKoin started, so the next test can start a
        // new one.
        stopKoin()
        server.shutdown()
    }

    /**
     * Returns the Koin that startAppKoin gives back, as the last expression of the let; the URLs
     * are assigned before startAppKoin so the graph is built with them already in place.
     */
    private fun startApp() = server.url("/").toString().let { url ->
        // Answered at once: a request left unanswered would wait out the client's ten-second timeout.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = json("{}", code = 404)
        }
        // Both auth URLs share the server's root, so every auth request lands on the dispatcher
        // above.
        BuildConfig.ADOBE_AUTH_URL = url
        BuildConfig.AUTH_ORCHESTRATOR_URL = url
        startAppKoin(server)
    }

    @Test
    fun authViewModelIsSignedOutUntilTheProviderHasAnAccountForTheTrial() {
        // The trial config is passed as a lambda, so the view model receives a supplier of it, not
        // the value; the first wait confirms the signed-out start.
        val authViewModel = startApp().get<AuthViewModel> { parametersOf({ trial }) }
        waitFor { authViewModel.authState.value?.takeIf { it == AuthState.NotLoggedIn } }

        authViewModel.startTrial()
        waitFor { authViewModel.authState.value?.takeIf { it == AuthState.NotLoggedIn } }
        // With no account, startTrial leaves both the state NotLoggedIn and providerType null.
        assertEquals(null, authViewModel.providerType)

        AccessEnabler.signInForTest(AccessEnabler.TestAccount("NewsTempPass", setOf("SPECTRUMNEWS")))
        authViewModel.startTrial()
        // waitFor hands back the state once the cast succeeds, so signedIn is the LoggedIn value
        // itself.
        val signedIn = waitFor { authViewModel.authState.value as? AuthState.LoggedIn }
        assertEquals(AuthProvider("NewsTempPass"), signedIn.authProvider)
        assertTrue(signedIn.isPreAuthorized)
        assertEquals(ProviderType.TRIAL, authViewModel.providerType)
    }

    @Test
    fun signInRequiredStopsLoadingWhenAStartedSignInEndsSignedOut() {
        val viewModel = startApp().get<SignInRequiredViewModel> { parametersOf(true) }
        // The sign-in is marked started before the states arrive; the Retrieving state then shows
        // as loading.
        viewModel.onStartSignIn()
        viewModel.updateAuthState(AuthState.Retrieving)
        assertTrue(viewModel.viewState.value.isLoading)

        // A NotLoggedIn after a started sign-in clears loading without reporting success.
        viewModel.updateAuthState(AuthState.NotLoggedIn)
        val state = viewModel.viewState.value
        assertFalse(state.isLoading)
        assertFalse(state.signInSuccessful)
        assertTrue(state.isUserOnASpectrumModem)
    }

    @Test
    fun noEntitlementTrialCountsAsStartedOnlyWhenSignedInWithTheTrialProvider() {
        val viewModel = startApp().get<NoEntitlementViewModel>()
        val signedIn = AuthState.LoggedIn(AuthProvider("NewsTempPass"), AuthState.AuthorizeState.PreSuccess, UserMetadata())
        viewModel.onStartTrial()
        // A signed-in state with the USER provider type does not count as a started trial.
        viewModel.updateAuthState(signedIn, ProviderType.USER)
        assertFalse(viewModel.viewState.value.trialStarted)

        // The same signed-in state with the TRIAL type does.
        viewModel.updateAuthState(signedIn, ProviderType.TRIAL)
        assertTrue(viewModel.viewState.value.trialStarted)
    }
}
