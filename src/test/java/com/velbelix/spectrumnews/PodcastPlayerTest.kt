/*
 * Drives MainActivity under Robolectric against a MockWebServer whose dispatcher records every
 * requested path and serves the home page, a held episode, or 404. setUp resets MediaManager's
 * shared state, sets the providers config and a region, and only then starts Koin on the server.
 * tearDown undoes each of these so that no test sees another's player, account or Koin context.
 * Signed-in tests sign a test account in, await the AuthStateInteractor login on a background
 * scope, start the activity, and wait for AuthViewModel to report logged in before asking for the
 * player. Assertions poll the requested paths, MediaManager's item and state, and the mini player
 * and detail sheet views.
 */
package com.velbelix.spectrumnews

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.databinding.PodcastDetailsBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastPlayerState
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The podcast player MainActivity hosts: a signed-in listener's episode plays in the mini player,
 * whose button pauses and resumes it and which opens the detail sheet; it plays on while the app is in
 * the background; one who isn't signed in is asked to sign in first.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastPlayerTest {
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Runs the login started in startSignedIn; tearDown cancels it so that no pending work
     * outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Synchronized because the dispatcher appends on the server's threads while the test reads on
     * the main thread.
     */
    private val requested = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Built on first use from this test's server URL, so the player and the served home page both
     * point at the same server.
     */
    private val episode by lazy {
        PodcastEpisode("e1", server.url("/budget.mp3").toString(), "Capitol Notes", "Budget week", null, "Ann Lee", null,
            "/politics/budget", "2026-12-01T09:00:00", "1:30", null, 0)
    }

    @Before
    fun setUp() {
        MediaManager.onMediaEvent(MediaEvent.Reset)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path is recorded before a response is chosen, so even a held request shows
                // up in requested.
                requested += request.path!!
                // A held episode is still on its way while a test runs; the home page holds the episode's cell.
                return when (request.path) {
                    "/held.mp3" -> MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                    "/content/home.json" -> json("""{"path":"/p","displayData":[{"type":"PODCAST","showPreviewText":false,"podcast_episode":${Gson().toJson(episode)}}]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The third-party entry's mvpdid TempPass is the provider that startSignedIn signs in
        // with.
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        // This region has only a name and no homePagePath; the feed-cell test saves its own region
        // with one.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin"}""", SpectrumRegion::class.java), app)
        startAppKoin(server)
    }

    @After
    fun tearDown() {
        // Pausing before Reset stops any playback left over before the shared media state is
        // cleared.
        MediaManager.pausePlayer()
        MediaManager.onMediaEvent(MediaEvent.Reset)
        scope.cancel()
        // Signs the test account out, so the next test starts signed out, which is what the
        // not-signed-in test relies on.
        AccessEnabler.signInForTest(null)
        stopKoin()
        server.shutdown()
    }

    /**
     * tab defaults to 2; passing null leaves the tab the app opens on. Idling the main looper
     * afterwards runs the fragment work that the tab switch posted.
     */
    private fun startActivity(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java), tab: Int? = 2): MainActivity {
        val activity = controller.setup().get()
        tab?.let { activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(it)!!.select() }
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun startSignedIn(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java), tab: Int? = 2): MainActivity {
        // The account's provider, TempPass, matches the third-party entry in the remote config set
        // in setUp.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", setOf("SPECTRUMNEWS"), mapOf("householdID" to "hh-1")))
        val login = KoinPlatform.getKoin().get<AuthStateInteractor>().loginAsync(scope, AuthProvider("TempPass"))
        // takeIf turns an unfinished login into null, which waitFor keeps waiting on.
        waitFor { login.isCompleted.takeIf { it } }
        val activity = startActivity(controller, tab)
        // Passes the same parameters the activity uses, so the activity-scoped AuthViewModel
        // already created is fetched rather than a new one being built.
        waitFor { activity.getViewModel<AuthViewModel> { parametersOf(FirebaseManager::getTrialConfigs) }.authState.value?.takeIf { it.isLoggedIn() } }
        return activity
    }

    @Test
    fun aSignedInListenersEpisodePlaysInTheMiniPlayer() {
        val activity = startSignedIn()

        activity.showAppropriatePodcastPlayer(episode, null)

        // The first recorded request is the episode file, which shows that the player began
        // loading it.
        assertEquals("/budget.mp3", waitFor { requested.firstOrNull() })
        assertEquals(episode.url, (MediaManager.getMediaItem() as MediaItem.Podcast).podcastEpisode.url)
        assertEquals("Budget week", waitFor { activity.findViewById<TextView>(R.id.podcastBannerTitle)?.text?.toString() })
    }

    @Test
    fun aTapOnTheFeedsPodcastCellPlaysTheEpisodeInTheMiniPlayer() {
        // With a homePagePath, the feed asks for /content/home.json, and the dispatcher answers
        // with a podcast cell for the episode.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","homePagePath":"/content/home.json"}""", SpectrumRegion::class.java), app)
        // tab = null keeps the feed the app opens on, where the podcast cell appears.
        val activity = startSignedIn(tab = null)
        // The clickable cell is the title's parent view, returned once its title reads the
        // episode's title.
        val cell = waitFor { activity.findViewById<TextView>(R.id.podcast_title)?.takeIf { it.text.toString() == "Budget week" }?.parent as? View }

        cell.performClick()

        // The home page request is recorded first, so this looks for the first .mp3 path rather
        // than the first path.
        assertEquals("/budget.mp3", waitFor { requested.firstOrNull { it.endsWith(".mp3") } })
        assertEquals("Budget week", waitFor { activity.findViewById<TextView>(R.id.podcastBannerTitle)?.text?.toString() })
    }

    @Test
    fun theMiniPlayerOpensTheDetailSheetWhoseCloseButtonBringsItBack() {
        val activity = startSignedIn()
        activity.showAppropriatePodcastPlayer(episode, null)
        // The banner is the parent of the mini player's title.
        val banner = waitFor { activity.findViewById<TextView>(R.id.podcastBannerTitle)?.parent as? View }

        banner.performClick()
        val sheetView = activity.findViewById<View>(R.id.podcastDetailSheet)
        val sheet = BottomSheetBehavior.from(sheetView)
        // Expanded means the detail sheet is showing, and the banner title being gone means the
        // mini player was swapped out for it.
        waitFor("the detail sheet") { sheet.state == BottomSheetBehavior.STATE_EXPANDED && activity.findViewById<View>(R.id.podcastBannerTitle) == null }
        assertEquals(View.VISIBLE, sheetView.visibility)
        // findBinding walks up from the details view to the root of its data binding.
        val details = DataBindingUtil.findBinding<PodcastDetailsBinding>(activity.findViewById(R.id.podcastDetails))!!
        assertEquals("Budget week", details.podcastTitle.text.toString())

        activity.findViewById<Button>(R.id.closePodcastDetails).performClick()
        waitFor("the mini player") { sheet.state == BottomSheetBehavior.STATE_HIDDEN && activity.findViewById<View>(R.id.podcastBannerTitle) != null }
    }

    @Test
    fun theMiniPlayersButtonPausesAndResumesTheEpisode() {
        val activity = startSignedIn()
        // The held URL never answers, so playback state moves only through the MediaEvents that
        // the test sends.
        activity.showAppropriatePodcastPlayer(episode.copy(url = server.url("/held.mp3").toString()), null)
        val podcast = activity.getViewModel<PodcastViewModel>()
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted) // the player's first sound
        waitFor { podcast.playerState.value as? PodcastPlayerState.Prepared.Playing }
        val button = waitFor { activity.findViewById<ImageView>(R.id.podcastBannerPlayPause) }

        button.performClick()
        waitFor { podcast.playerState.value as? PodcastPlayerState.Prepared.Paused }
        // After a pause, the button's drawable is the play icon; after a resume, it is the pause
        // icon.
        assertEquals(R.drawable.ki_play_circle_f, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        waitFor { podcast.playerState.value as? PodcastPlayerState.Prepared.Playing }
        assertEquals(R.drawable.ki_pause_circle_f, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun aPlayingEpisodeGoesOnWhileTheAppIsInTheBackground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = startSignedIn(controller)
        activity.showAppropriatePodcastPlayer(episode.copy(url = server.url("/held.mp3").toString()), null)
        // Waits until the player has asked for the file before reporting its first sound.
        waitFor { requested.firstOrNull() }
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted) // the player's first sound

        // Pausing and then stopping the activity sends the app to the background while the episode
        // plays.
        controller.pause().stop()
        assertTrue(MediaManager.playerStateFlow.value.isPlaying)
        assertFalse(MediaManager.playerStateFlow.value.isInBackground)
    }

    @Test
    fun aListenerWhoIsNotSignedInIsAskedToSignInAndNothingPlays() {
        // No account is signed in, so showing the player should redirect to sign-in instead of
        // loading anything.
        val activity = startActivity()

        activity.showAppropriatePodcastPlayer(episode, null)

        // The sign-in screen is checked on the nav host's own controller, the one the activity
        // navigates with.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.startSignInFragment, navController.currentDestination?.id)
        assertNull(MediaManager.getMediaItem())
    }
}
