/*
 * Tests StreamViewModel from the app's Koin graph against a MockWebServer that plays the stream
 * service and the concurrency service. Each test builds its view model with streamViewModel, which
 * installs the services dispatcher, points SESSION_URL at the server, sets the "providers" remote
 * config and starts Koin, then optionally completes a "TempPass" login before resolving the view
 * model. The dispatcher records every request as its method plus path without query into calls,
 * and the tests check which services were reached or never touched. tearDown cancels the login
 * scope, clears the test account, stops Koin and shuts the server down.
 */
package com.velbelix.spectrumnews.viewmodel

import android.os.Looper.getMainLooper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quaradex.camp.common.ads2.CampAdEvent
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.waitFor
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StreamViewModelTest {
    private val server = MockWebServer()
    /**
     * Scope for loginAsync only; it is cancelled in tearDown so a login still running cannot
     * outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Synchronized because MockWebServer writes to it from its own threads while the test thread
     * reads it.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    /**
     * The "ncs-1" id matches the stream path the dispatcher answers and "CH1" matches the resource
     * the first test's account is entitled to.
     */
    private val channel = StreamInfo(
        "stream-1", "tms-1", "ipvs-1", "ncs-1", null, "News 1", "CH1", "avc",
        "light.png", "dark.png", "slate.png", null, true
    )

    /** The stream service gives the channel's address; the concurrency service keeps the session for a minute. */
    private val services = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // Dropping the query lets entries be compared as plain strings such as "POST
            // /api/public/adp/v4/streams/ncs-1".
            calls += "${request.method} ${request.path!!.substringBefore('?')}"
            // HTTP date format in GMT, used for both the date and expires headers of the session
            // reply.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            val now = Date()
            return when {
                request.path!!.startsWith("/api/public/adp/v4/streams/ncs-1") -> json("""{"streamUrl":"https://cdn.example/ch1.mpd"}""")
                // The session reply is a 201 with location "session-1"; expires is 65000 ms after
                // date, so the session lasts 65 seconds, a little over the minute the comment
                // above gives.
                request.path!!.startsWith("/sessions") -> MockResponse().setResponseCode(201).setHeader("location", "session-1")
                    .setHeader("date", format.format(now)).setHeader("expires", format.format(Date(now.time + 65000)))
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        AccessEnabler.signInForTest(null)
        stopKoin()
        server.shutdown()
    }

    private fun streamViewModel(signedIn: Boolean): StreamViewModel {
        server.dispatcher = services
        // Set before startAppKoin so session requests go to "/sessions" on this server.
        BuildConfig.SESSION_URL = server.url("/").toString()
        // The third-party provider's mvpdid "TempPass" is the provider the signed-in branch below
        // logs in with.
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        val koin = startAppKoin(server)
        val interactor = koin.get<AuthStateInteractor>()
        if (signedIn) {
            val login = interactor.loginAsync(scope, AuthProvider("TempPass"))
            // takeIf turns a false isCompleted into null, so waitFor keeps waiting until the login
            // finishes.
            waitFor { login.isCompleted.takeIf { it } }
        }
        return koin.get { parametersOf({ true }, { 2 }) }
    }

    @Test
    fun anEntitledViewerGetsTheChannelStreamWithAConcurrencySession() {
        // The account holds the "CH1" resource and householdID "hh-1"; the session path asserted
        // below, "/sessions/TempPass/hh-1", carries the provider name and that householdID.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", setOf("SPECTRUMNEWS", "CH1"), mapOf("householdID" to "hh-1")))
        val viewModel = streamViewModel(signedIn = true)

        viewModel.selectLiveStream(channel, null, "Region", null, debugForceDaiDisabled = false, isCurrentlyPlayingOrAutoStart = true)

        val playing = waitFor { viewModel.streamState.value as? StreamState.Playing }
        val live = playing.streamInfo as StreamState.StreamInfo.Live
        assertEquals("https://cdn.example/ch1.mpd", playing.playingStreamUrl)
        assertEquals("token-CH1", live.piNxtAccessToken)
        assertTrue(viewModel.streamState.value.isPlayingLiveStream)
        // containsAll ignores order and any extra calls, so only the two needed requests are
        // pinned.
        assertTrue(calls.containsAll(listOf("POST /api/public/adp/v4/streams/ncs-1", "POST /sessions/TempPass/hh-1")))
    }

    @Test
    fun aSignedOutViewerIsAskedToSignInAndGetsNoStream() {
        val viewModel = streamViewModel(signedIn = false)

        viewModel.selectLiveStream(channel, null, "Region", null, debugForceDaiDisabled = false, isCurrentlyPlayingOrAutoStart = true)

        // Without a login the stream stops at PendingLogin and goes no further.
        waitFor { viewModel.streamState.value as? StreamState.PendingLogin }
        // The auth state is read from the global Koin that streamViewModel started and fed back
        // into the view model by hand.
        val authState = KoinPlatform.getKoin().get<AuthStateInteractor>().authStateFlow.value
        viewModel.updateStreamAuthState(authState, null, isTrialEnded = false, isUserCancelledReloggingIn = false)
        // Waits for streamAuthState to leave UnChecked, then expects RequiresAuth.
        assertEquals(StreamAuthState.RequiresAuth, waitFor { viewModel.streamAuthState.value?.takeIf { it != StreamAuthState.UnChecked } })
        // Neither the stream service nor the concurrency service may have been called.
        assertTrue(calls.none { it.contains("streams") || it.contains("sessions") })
    }

    @Test
    fun anArticlesVideoPlaysFromTheVideoPlatformOfTheSettings() {
        // Set before streamViewModel starts Koin, so video requests go to this server.
        BuildConfig.VOD_URL = server.url("/").toString()
        val viewModel = streamViewModel(signedIn = false)

        viewModel.startVodStream(ArticleVideo("pid-1", "auth", 60, "/austin/a1"), "Storm", "Austin", 0)

        val playing = waitFor { viewModel.streamState.value as? StreamState.Playing }
        // The expected address is built on the server's root with "pid-1" from the ArticleVideo
        // and the query the view model adds.
        assertEquals(server.url("/s/ACCOUNT_ID/pid-1?format=redirect&formats=MPEG-DASH").toString(), playing.playingStreamUrl)
    }

    @Test
    fun anAdOfTheStreamIsReportedAtItsTrackingAddress() {
        val viewModel = streamViewModel(signedIn = false)

        // A midpoint ad event whose tracking address is on this server; the tracking call is the
        // only request expected.
        viewModel.mediaPlayerServiceHandler.onAdEvent(CampAdEvent(CampAdEvent.Type.AD_MIDPOINT, 0, server.url("/ads/midpoint").toString()))

        // Passes once the dispatcher has recorded a GET to the tracking path, or fails when
        // waitFor gives up.
        waitFor("the ad's tracking call") { calls.contains("GET /ads/midpoint") }
    }
}
