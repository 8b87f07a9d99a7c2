/*
 * Drives MainActivity's Live TV tab under Robolectric against one MockWebServer, whose dispatcher
 * answers the guide, stream-address and session calls and records each request path into calls.
 * setUp points the session URL at the server, seeds remote config with two providers and two
 * channels, stores a region whose stream is s1, and starts Koin with the server. Each test may
 * sign in through AccessEnabler's test account before openLiveTv builds the activity and selects
 * the tab. Assertions read the nav destination, the recorded paths, the player fragment's stream
 * URL, the ExoPlayer state and StreamViewModel's flows. tearDown undoes the process-wide state in
 * reverse.
 */
package com.velbelix.spectrumnews.stream

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.core.internal.view.SupportMenuItem
import androidx.core.view.isVisible
import com.velbelix.spectrumnews.cast.SpectrumNewMediaRouteActionProvider
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.android.exoplayer2.Player
import com.quaradex.camp.common.CampPlayerException
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.LiveStreamSettingsFragment
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamException
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.stream.player.VideoPlayerFragment
import com.velbelix.spectrumnews.viewmodel.StreamAuthState
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.exoplayer.ExoCampPlayerV2
import com.velbelix.spectrumnews.waitFor
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live TV tab: the channel guide's channels, the sign-in wall for a signed-out viewer, the
 * un-entitled message for a provider without the channel, the camp player asked to play the channel
 * an entitled viewer picks, the concurrency session's heartbeat, and the background-audio banners.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    /**
     * One server serves every endpoint; setUp gives it its dispatcher before startAppKoin receives
     * the same server.
     */
    private val server = MockWebServer()
    /**
     * Runs signIn's login coroutine and is cancelled in tearDown, so a login still pending cannot
     * outlive its test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds request paths, without their query strings, in arrival order. dispatch writes them on
     * the server's thread and tests read them on the test thread, hence the synchronized list.
     * Tests check it both for calls that were made and for calls that never happened.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both flags are set by tests on the test thread and read in dispatch on the server's thread.
     * Volatile makes a change such as streamMissing going false before Try again visible there.
     */
    @Volatile private var anotherViewer = false
    @Volatile private var streamMissing = false

    /**
     * The channel guide, each channel's stream address, and a concurrency session that lasts a minute,
     * whose heartbeat finds [anotherViewer] watching when set; with [streamMissing], the stream API answers 404.
     */
    private val services = object : Dispatcher() {
        // The first matching branch wins, so order matters. The 404 for streamMissing must come
        // before the normal stream answer, and the 409 for anotherViewer before the general
        // /sessions answer, or neither would ever be reached.
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.path!!
            // The path is recorded before any answer is chosen, so requests that get a 404 are
            // counted too. Dropping the query lets assertions compare bare paths such as
            // /sessions/TempPass/hh-1.
            calls += path.substringBefore('?')
            // Formats HTTP dates in GMT for the session's date and expires headers.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            val now = Date()
            return when {
                // Returns one on-now entry for each requested tmsIds value. For tmsIds=t1,t2 the
                // body holds entries for t1 and t2, titled "Show on t1" and "Show on t2"; a later
                // test reads the first title off the title view.
                path.startsWith("/onnow-upnext") -> json(
                    request.requestUrl!!.queryParameter("tmsIds")!!.split(",")
                        .joinToString(",", "[", "]") { """{"tmsid":"$it","onNow":{"title":"Show on $it"}}""" }
                )
                streamMissing && path.startsWith("/api/public/adp/v4/streams/") -> MockResponse().setResponseCode(404)
                // The stream address is this server's /<last path segment>.mpd. For example,
                // /api/public/adp/v4/streams/ncs-1 gives <server>/ncs-1.mpd, which playedUrl later
                // reports.
                path.startsWith("/api/public/adp/v4/streams/") -> json("""{"streamUrl":"${server.url("/${path.substringAfterLast('/').substringBefore('?')}.mpd")}"}""")
                // Only paths below the household's session, with the trailing slash, get the 409.
                // The first session request therefore still gets its 201, and the conflict shows
                // up only at the heartbeat.
                anotherViewer && path.startsWith("/sessions/TempPass/hh-1/") ->
                    json("""{"associatedAdvice":[{"policyName":"Policy","ruleName":"TwoStreams","message":"Too many streams"}],"obligations":[]}""", 409)
                // A new session gets location session-1 and an expires header 65 seconds after
                // date; the heartbeat path ends with that location.
                path.startsWith("/sessions") -> MockResponse().setResponseCode(201).setHeader("location", "session-1")
                    .setHeader("date", format.format(now)).setHeader("expires", format.format(Date(now.time + 65000)))
                // The stream's manifest is still on its way while a test runs.
                path.endsWith(".mpd") -> MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @Before
    fun setUp() {
        server.dispatcher = services
        // Points session calls at the server root so they reach the /sessions branches above.
        BuildConfig.SESSION_URL = server.url("/").toString()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Declares two providers; TempPass is the provider signIn logs in with and the value every
        // channel names as tempPass.
        remoteConfig.setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        // Puts both channels in a single group named Local; the channel-list test counts its four
        // rows from this.
        remoteConfig.setValue(
            "streamInfoGroups",
            """[{"groupName":"Local","streams":[${channel(1)},${channel(2)}]}]"""
        )
        // Stores a region whose stream is s1, so the first channel played is channel 1, whose
        // ncsId ncs-1 becomes the stream path.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","stream":"s1"}""", SpectrumRegion::class.java), app)
        // Koin is started last, once the dispatcher, session URL, remote config and region are in
        // place.
        startAppKoin(server)
    }

    /**
     * Builds one channel with every id derived from n. For example, channel(2) has streamId s2,
     * tmsId t2, ncsId ncs-2 and resourceId CH2, and signIn's default entitlement set lists CH1 and
     * CH2.
     */
    private fun channel(n: Int) =
        """{"streamId":"s$n","tmsId":"t$n","ipvsId":"i$n","ncsId":"ncs-$n","displayName":"News $n","resourceId":"CH$n","videoCodec":"avc","tempPass":"TempPass",""" +
            """"brandUrlLight":"l.png","brandUrlDark":"d.png","slateUrl":"slate$n.png","daiEnabled":false}"""

    @After
    fun tearDown() {
        // Cancels the scope first so no login keeps running. It then signs out and stops media,
        // which live outside the activity, resets the two remote-config values tests change, and
        // finally stops Koin and the server.
        scope.cancel()
        AccessEnabler.signInForTest(null)
        MediaManager.onMediaEvent(MediaEvent.Stop)
        FirebaseRemoteConfig.getInstance().setValue("streamInfoGroups", "[]")
        FirebaseRemoteConfig.getInstance().setValue("concurrencyEnabled", "")
        stopKoin()
        server.shutdown()
    }

    /**
     * Installs a TempPass test account with household hh-1, which gives the
     * /sessions/TempPass/hh-1 paths. It then starts the login on scope and blocks until it
     * completes. The default entitles both channels.
     */
    private fun signIn(entitled: Set<String> = setOf("SPECTRUMNEWS", "CH1", "CH2")) {
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", entitled, mapOf("householdID" to "hh-1")))
        val login = org.koin.mp.KoinPlatform.getKoin().get<AuthStateInteractor>().loginAsync(scope, AuthProvider("TempPass"))
        waitFor { login.isCompleted.takeIf { it } }
    }

    /**
     * setup() brings the activity to resumed before the tab is looked up by its text; first throws
     * if no tab reads Live TV. Tests that later pause and resume the same activity pass their own
     * controller.
     */
    private fun openLiveTv(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
        val activity = controller.setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Live TV" }.select()
        return activity
    }

    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Walks from the nav host to its current destination and then to the fragment in
     * streamFragmentContainer. It returns null at any step not there yet, so it can sit inside
     * waitFor while the player is still being built.
     */
    private fun MainActivity.playedUrl(): String? {
        val stream = navHost().childFragmentManager.primaryNavigationFragment ?: return null
        val player = stream.childFragmentManager.findFragmentById(R.id.streamFragmentContainer) as? VideoPlayerFragment
        return player?.player?.stream?.url
    }

    /**
     * Makes the same walk as playedUrl but with !! and hard casts, so it throws unless a player is
     * present and is ExoCampPlayerV2 with an ExoPlayer. Tests call it only after playedUrl has
     * yielded a URL.
     */
    private fun MainActivity.exoPlayer() = (navHost().childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        .findFragmentById(R.id.streamFragmentContainer) as VideoPlayerFragment).let { (it.player as ExoCampPlayerV2).exoPlayer!! }

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /** Whether the background-audio banner shows [text]. */
    private fun MainActivity.bannerShows(text: Int) = findViewById<TextView>(R.id.bannerText)?.text?.toString() == app.getString(text)

    @Test
    fun aSignedOutViewerGetsTheSignInWallAndNoStream() {
        val activity = openLiveTv()

        waitFor { activity.navController().currentDestination?.id?.takeIf { it == R.id.startSignInFragment } }
        // With no streams or sessions path recorded, the wall was reached without asking for a
        // stream or a session.
        assertTrue(calls.none { it.contains("streams") || it.contains("sessions") })
    }

    @Test
    fun aViewerWhoseProviderLeavesTheChannelOutGetsTheUnEntitledMessageAndNoStream() {
        // Entitles SPECTRUMNEWS but neither CH1 nor CH2, so the region's channel is not covered.
        signIn(entitled = setOf("SPECTRUMNEWS"))
        val activity = openLiveTv()

        waitFor { activity.navController().currentDestination?.id?.takeIf { it == R.id.unEntitledContentMessageFragment } }
        assertTrue(calls.none { it.contains("streams") || it.contains("sessions") })
    }

    @Test
    fun aSecondViewerFoundAtTheHeartbeatEndsTheStream() {
        // Concurrency is turned on only here; tearDown clears it again.
        FirebaseRemoteConfig.getInstance().setValue("concurrencyEnabled", "true")
        anotherViewer = true
        signIn()
        val activity = openLiveTv()
        val streamViewModel: StreamViewModel by activity.viewModel()

        // The waited-for Stopped state must carry the concurrency exception. Its message is the
        // one in the 409 body's associatedAdvice.
        val stopped = waitFor { (streamViewModel.streamState.value as? StreamState.Stopped)?.takeIf { it.reason is StreamException.ConcurrencyViolationException } }
        assertEquals("Too many streams", stopped.reason!!.message)
        // Both the session-creation path and the heartbeat path ending in session-1 must have been
        // requested.
        assertTrue(calls.containsAll(listOf("/sessions/TempPass/hh-1", "/sessions/TempPass/hh-1/session-1")))
    }

    @Test
    fun aFailedStreamShowsTheErrorWhoseTryAgainStartsTheStreamAgain() {
        // The stream API answers 404 until the flag is cleared below, just before Try again.
        streamMissing = true
        signIn()
        val activity = openLiveTv()
        val streamViewModel: StreamViewModel by activity.viewModel()

        val error = waitFor { activity.findViewById<View>(R.id.streamError)?.takeIf { it.isVisible } }
        // Reads the title and body as the error view's first two children.
        assertEquals(listOf("Video unavailable", "This video can't be played right now. Please try again later."),
            (0 until 2).map { ((error as ViewGroup).getChildAt(it) as TextView).text.toString() })
        assertEquals(false, streamViewModel.hasStreamException.value) // no later screen pops it again
        // The flag is cleared before the click so the retried stream request gets an address.
        streamMissing = false
        error.findViewById<Button>(R.id.tryAgainButton).performClick()

        // The retry resolves the same region channel again, giving ncs-1.
        assertEquals(server.url("/ncs-1.mpd").toString(), waitFor { activity.playedUrl() })
        waitFor { streamViewModel.streamState.value as? StreamState.Playing }
        // This is checked only after Playing, so the successful retry is what hid the error.
        assertFalse(error.isVisible)
    }

    @Test
    fun tryAgainAfterThePlayerFailedPlaysTheSameStreamOnceMore() {
        signIn()
        val activity = openLiveTv()
        val streamViewModel: StreamViewModel by activity.viewModel()
        waitFor { activity.playedUrl() }

        // Fails the running player directly through the service handler, not through the server.
        streamViewModel.mediaPlayerServiceHandler.onStopStreaming(CampPlayerException("Playback failed"))
        val error = waitFor { activity.findViewById<View>(R.id.streamError)?.takeIf { it.isVisible } }
        // Try again is pressed only once the player is idle, so the buffering state seen next can
        // only come from the retry.
        waitFor("the player to stop") { activity.exoPlayer().playbackState == Player.STATE_IDLE }
        error.findViewById<Button>(R.id.tryAgainButton).performClick()

        // The manifest never gets a reply, so a reloaded player stays in buffering.
        waitFor("the stream to load again") { activity.exoPlayer().playbackState == Player.STATE_BUFFERING }
    }

    @Test
    fun theLiveToolbarHoldsTheCastItemHiddenWithoutTheCastFramework() {
        signIn()
        val activity = openLiveTv()
        waitFor { activity.playedUrl() } // the stream's requests are out before the server stops

        // The cast item is present with its action provider yet not visible.
        val item = waitFor { activity.findViewById<MaterialToolbar>(R.id.toolbar)?.menu?.findItem(R.id.media_route_menu_item) }
        assertTrue((item as SupportMenuItem).supportActionProvider is SpectrumNewMediaRouteActionProvider)
        assertFalse(item.isVisible)
    }

    @Test
    fun aPlayingStreamsSettingsBannerOpensTheLiveStreamSettings() {
        signIn()
        val activity = openLiveTv()

        waitFor("the settings banner") { activity.bannerShows(R.string.background_audio_settings_banner_text) }
        (activity.findViewById<TextView>(R.id.bannerText).parent as View).performClick()
        waitFor { activity.navHost().childFragmentManager.primaryNavigationFragment as? LiveStreamSettingsFragment }
    }

    @Test
    fun anEntitledViewersPlayerIsAskedToPlayTheRegionChannel() {
        signIn()
        val activity = openLiveTv()

        assertEquals(server.url("/ncs-1.mpd").toString(), waitFor { activity.playedUrl() })
        assertEquals(R.id.live_tv_dest, activity.navController().currentDestination?.id)
        assertEquals("News 1", activity.findViewById<TextView>(R.id.channelNameTextView).text.toString())
        // The title comes from the on-now call for t1 and can arrive after the stream, so it gets
        // its own wait.
        waitFor { activity.findViewById<TextView>(R.id.title).text.toString().takeIf { it == "Show on t1" } }
        // The stream lookup uses ncsId ncs-1, and the session uses the test account's household.
        assertTrue(calls.containsAll(listOf("/api/public/adp/v4/streams/ncs-1", "/sessions/TempPass/hh-1")))
    }

    @Test
    fun theChannelListSwitchesTheChannelThePlayerPlays() {
        signIn()
        val activity = openLiveTv()
        waitFor { activity.playedUrl() }

        activity.findViewById<Button>(R.id.viewAllChannelsButton).performClick()
        // Waits for four rows; rows 0 and 2 are the "Currently playing" and "Local" headers, and
        // row 3 is News 2.
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.allChannelsListRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) == 4 } }
        // The list is measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until 4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Currently playing", "Local"), listOf(rows[0], rows[2]).map { (it as TextView).text.toString() })
        assertEquals("News 2", rows[3].findViewById<TextView>(R.id.channelNameTextView).text.toString())
        rows[3].performClick()

        // The wait targets ncs-2 specifically, because playedUrl reports ncs-1 until the switch
        // lands.
        assertEquals(server.url("/ncs-2.mpd").toString(), waitFor { activity.playedUrl()?.takeIf { it.contains("ncs-2") } })
        assertEquals("News 2", activity.findViewById<TextView>(R.id.channelNameTextView).text.toString())
    }

    @Test
    fun liveStreamSettingsTurnBackgroundAudioOn() {
        signIn()
        val activity = openLiveTv()
        waitFor { activity.playedUrl() }

        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.liveStreamSettings, 0)
        val settings = waitFor { activity.navHost().childFragmentManager.primaryNavigationFragment as? LiveStreamSettingsFragment }
        // Runs pending main-thread work before findPreference looks up the switch.
        shadowOf(getMainLooper()).idle()
        settings.findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_live_stream_background_audio))!!.performClick()

        // After the click the stored setting reads as enabled. Going back must still play channel
        // 1.
        assertTrue(MediaManager.hasUserEnabledBackgroundAudio(app))
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(server.url("/ncs-1.mpd").toString(), waitFor { activity.playedUrl() })
    }

    @Test
    fun aPlayingStreamsAudioGoesOnInTheBackgroundWithBackgroundAudio() {
        signIn()
        // commit() writes synchronously, so the setting is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.pref_live_stream_background_audio), true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openLiveTv(controller)
        waitFor { activity.playedUrl() }
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted) // the player's first frame

        // Pausing and then stopping sends the activity to the background. With the setting on, the
        // player keeps playWhenReady and MediaManager reports background play.
        controller.pause().stop()
        assertTrue(MediaManager.isPlayingInBackground())
        assertTrue(activity.exoPlayer().playWhenReady)
        waitFor("the feedback banner") { activity.bannerShows(R.string.background_audio_feedback_banner_text) }
        // Returning to the foreground clears the background flag.
        controller.start().resume()
        assertFalse(MediaManager.playerStateFlow.value.isInBackground)
    }

    @Test
    fun aPlayingStreamPausesInTheBackgroundWithoutBackgroundAudio() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = openLiveTv(controller)
        waitFor { activity.playedUrl() }
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted) // the player's first frame

        controller.pause().stop()
        // Without the setting, stopping clears playWhenReady and resuming sets it again. The
        // stream must then report StreamAvailable once more.
        assertFalse(activity.exoPlayer().playWhenReady)
        assertFalse(MediaManager.isPlayingInBackground())
        controller.start().resume()
        assertTrue(activity.exoPlayer().playWhenReady)
        val streamViewModel: StreamViewModel by activity.viewModel()
        waitFor { streamViewModel.streamAuthState.value?.takeIf { it == StreamAuthState.StreamAvailable } }
    }

    @Test
    fun theSettingsBannersCloseButtonDismissesIt() {
        signIn()
        val activity = openLiveTv()

        waitFor("the settings banner") { activity.bannerShows(R.string.background_audio_settings_banner_text) }
        activity.findViewById<View>(R.id.bannerDismiss).performClick()
        // Dismissing removes the banner view itself, so bannerText is no longer found; the tab
        // stays on live_tv_dest.
        waitFor("the banner to go") { activity.findViewById<View>(R.id.bannerText) == null }
        assertEquals(R.id.live_tv_dest, activity.navController().currentDestination?.id)
    }
}
