/*
 * Launches MainActivity with Robolectric over an app graph whose MockWebServer serves only the
 * home page and one article, then drives the home feed's rows and the article screen. Each test
 * checks what the player was given to play, which views show and where navigation lands. setUp
 * sets the providers remote-config value and stores a region whose homePagePath is the served home
 * JSON. Viewers are signed in through an AccessEnabler test account and AuthStateInteractor before
 * the activity is built; tests that skip signIn stay signed out. Helpers poll with waitFor because
 * loading, layout and playback finish asynchronously, and tearDown resets every global change so
 * the tests stay independent.
 */
package com.velbelix.spectrumnews.stream

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.ArticleDetailFragment
import com.velbelix.spectrumnews.HomePageFragment
import com.velbelix.spectrumnews.InlineVideoHomeCell
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.NewsDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutInlineVideoBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.stream.player.VideoPlayerFragment
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The home feed's video rows: an inline video that plays in its row for a viewer who may watch it,
 * the live-stream promo that opens the live TV tab, and an article's video, which plays for a viewer
 * who may watch it whether or not the live TV tab was opened.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedStreamsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()
    /**
     * Runs the login that signIn starts; tearDown cancels it so no login outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Forty text rows, each starting with a comma so it joins the displayData array after the
     * video row; they make the list long enough to scroll the video row out of view.
     */
    private val texts = (1..40).joinToString("") { """,{"type":"TEXT","text":"Story $it","textStyle":"REGULAR"}""" }
    /**
     * The promo comes first, then the inline video, whose videoPid v1, openMode and 90 match the
     * ArticleVideo the inline-play test expects.
     */
    private val home = """{"path":"/p","displayData":[
        {"type":"LIVE_STREAM_PROMO","liveStreamPromo":{"name":"News 1 live","imageURL":"","ctaText":"Watch now","deepLink":"spectrumnews://live"}},
        {"type":"INLINE_VIDEO","inlineVideoSettings":{"hideDescription":false,"hideFlair":false,"hideAirDate":false,"hideArticleReference":false},
         "video":{"videoPid":"v1","authentication":"openMode","duration":90}}$texts]}"""
    /**
     * The video's pid a1v, authType auth and duration 60 match the ArticleVideo the article test
     * expects, and its url is the path the dispatcher serves.
     */
    private val article = """{"url":"/austin/news/a1","headline":"Bridge opens","body":"<p>Traffic crosses at noon.</p>","jcrPath":"/content/austin/a1",
        "category":"News","images":[],"bylines":[],"tags":[],"video":{"pid":"a1v","authType":"auth","duration":60,"articleReference":"/austin/news/a1"}}"""

    @Before
    fun setUp() {
        // Answers by exact path, so any other path, or a path with a query string, gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/content/home.json" -> json(home)
                "/austin/news/a1" -> json(article)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The third-party provider's mvpdid TempPass matches the provider used by the test account
        // in signIn.
        FirebaseRemoteConfig.getInstance().setValue(
            "providers",
            """{"primary":{"displayName":"Spectrum","logoUrl":"","mvpdid":"Spectrum","enableInHome":true},"thirdParties":[{"displayName":"Trial","logoUrl":"","mvpdid":"TempPass","enableInHome":false}]}"""
        )
        // The graph is started before the region is stored and before any activity is built.
        startAppKoin(server)
        // homePagePath is the path the dispatcher answers with the home feed.
        SharedPreferenceManager.setRegion(Gson().fromJson(
            """{"name":"Austin","tag":"aus","path":"/austin","stream":"s","stationCode":"c","ravenId":"r","ibmClientId":"i",
               "welcomeScreen":{},"region":{},"publisher":{"name":"Spectrum News"},"homePagePath":"/content/home.json",
               "sections":[],"topics":[],"widgets":[],"subscriptionPaths":[]}""",
            SpectrumRegion::class.java), app)
    }

    @After
    fun tearDown() {
        // Cancelling first stops a login that may still be running; the test account, media state
        // and remote config are global and would otherwise carry over to the next test.
        scope.cancel()
        AccessEnabler.signInForTest(null)
        // Ends any playback or picture in picture a test left running.
        MediaManager.onMediaEvent(MediaEvent.Stop)
        // The empty string replaces the providers value set in setUp.
        FirebaseRemoteConfig.getInstance().setValue("providers", "")
        stopKoin()
        server.shutdown()
    }

    private fun signIn() {
        // The viewer gets their entitlement from this test account: the TempPass provider, one
        // resource and a householdID.
        AccessEnabler.signInForTest(AccessEnabler.TestAccount("TempPass", setOf("SPECTRUMNEWS"), mapOf("householdID" to "hh-1")))
        // setUp does not keep the Koin instance, so the global one that startAppKoin started is
        // looked up.
        val login = org.koin.mp.KoinPlatform.getKoin().get<AuthStateInteractor>().loginAsync(scope, AuthProvider("TempPass"))
        // waitFor keeps polling until the lambda gives a non-null value; takeIf turns an
        // unfinished login into null.
        waitFor { login.isCompleted.takeIf { it } }
    }

    /**
     * The cast fails if the NavHostFragment's primary fragment is anything other than the home
     * screen.
     */
    private fun MainActivity.home() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as HomePageFragment

    private fun MainActivity.list() = home().requireView().findViewById<RecyclerView>(R.id.layoutsRecyclerView)

    /** The home feed's row shown with [layout], scrolled into view. */
    private fun MainActivity.row(layout: Int): RecyclerView.ViewHolder {
        // Safe calls make this yield null while the fragment or its view does not exist yet; more
        // than two items is taken to mean the feed has loaded.
        val list = waitFor { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            .primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.layoutsRecyclerView)?.takeIf { it.adapter!!.itemCount > 2 } }
        // first throws if no row uses the layout.
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == layout }
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // is scrolled to first and then polled for.
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position) }
    }

    private fun MainActivity.videoRow() = (row(R.layout.cell_home_page_layout_inline_video) as InlineVideoHomeCell).binding as CellHomePageLayoutInlineVideoBinding

    /** What the row's player was given to play. */
    private fun HomePageFragment.playedUrl(): String? = childFragmentManager.fragments.filterIsInstance<StreamFragment>().singleOrNull().playedUrl()

    /**
     * A null at any step, whether no fragment, no VideoPlayerFragment in the container or no
     * stream, gives null, which waitFor treats as not ready yet.
     */
    private fun StreamFragment?.playedUrl(): String? =
        (this?.childFragmentManager?.findFragmentById(R.id.streamFragmentContainer) as? VideoPlayerFragment)?.player?.stream?.url

    private fun MainActivity.navController() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The click on the play button container starts playback; the binding is returned so the
     * caller can check the row's containers.
     */
    private fun MainActivity.playVideo(): CellHomePageLayoutInlineVideoBinding = videoRow().also { it.playButtonContainer.performClick() }

    @Test
    fun anEntitledViewersInlineVideoPlaysInItsRow() {
        signIn()
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = activity.playVideo()

        // The expected URL is built by streamUrl from the same fields as the row's video, so the
        // check does not depend on how it formats them.
        assertEquals(ArticleVideo("v1", "openMode", 90, null).streamUrl, waitFor { activity.home().playedUrl() })
        val player = activity.home().childFragmentManager.fragments.filterIsInstance<StreamFragment>().single().requireView()
        // An identity check: the player's view sits inside the row's playing container.
        assertTrue(player.parent === row.inlineVideoPlayingContainer)
        assertEquals(View.VISIBLE, row.inlineVideoPlayingContainer.visibility)
        assertEquals(View.GONE, row.inlineVideoNonPlayingContentContainer.visibility)
    }

    @Test
    fun aSignedOutViewerGetsTheSignInWallAndNoPlayer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.playVideo()
        val home = activity.home()

        // For a signed-out viewer, the click leads to startSignInFragment.
        waitFor { activity.navController().currentDestination?.id?.takeIf { it == R.id.startSignInFragment } }
        // home is captured before the navigation because, on the sign-in screen, home() would fail
        // its cast.
        assertNull(home.playedUrl())
    }

    @Test
    fun thePlayingRowScrolledAwayHandsTheVideoToTheInAppPictureInPictureAndTakesItBack() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.playVideo()
        waitFor { activity.home().playedUrl() }
        // PlaybackStarted is sent directly, so MediaManager counts the video as playing before its
        // row leaves view.
        MediaManager.onMediaEvent(MediaEvent.PlaybackStarted) // the player's first frame

        // Scrolling to the last text row moves the video row off screen.
        activity.list().scrollToPosition(activity.list().adapter!!.itemCount - 1)
        waitFor("the video in the in-app picture in picture") { MediaManager.isInAppPipActive }
        // videoRow scrolls the video row back into view, and the wait below expects the video to
        // return to it.
        activity.videoRow()
        waitFor("the video back in its row") { !MediaManager.isInAppPipActive }
    }

    @Test
    fun leavingTheScreenEndsTheInlineVideo() {
        signIn()
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val row = activity.playVideo()
        waitFor { activity.home().playedUrl() }

        // The activity is only paused, not stopped or destroyed, yet the player is already gone.
        controller.pause()
        assertNull(activity.home().playedUrl())
        waitFor("the row's still") { row.inlineVideoNonPlayingContentContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, row.inlineVideoPlayingContainer.visibility)
        // MediaManager also reports the player as stopped, not merely removed from the row.
        assertTrue(MediaManager.playerStateFlow.value.isStopped)
    }

    @Test
    fun theLiveStreamPromoOpensTheLiveTvTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.row(R.layout.cell_home_page_layout_live_stream_two_column_card).itemView.findViewById<View>(R.id.liveStreamPromoCard).performClick()

        // The promo does not navigate in place; it starts an ACTION_VIEW intent carrying its
        // deepLink.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("spectrumnews://live", opened.dataString)
        // A new MainActivity is built from the captured intent to see where the link lands; the
        // wait passes once the selected tab reads Live TV.
        val live = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        val tabs = live.findViewById<TabLayout>(R.id.tab_layout)
        waitFor { tabs.getTabAt(tabs.selectedTabPosition)?.text?.takeIf { it == "Live TV" } }
    }

    @Test
    fun anEntitledViewerOpeningAnArticleGetsItsVideoPlayedWithoutVisitingLiveTv() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the auth view model reports a logged-in viewer before navigating, so the
        // article opens for an entitled viewer.
        waitFor { activity.getViewModel<AuthViewModel> { parametersOf(FirebaseManager::getTrialConfigs) }.authState.value?.takeIf { it.isLoggedIn() } }
        // Goes straight to the article through the global action, without visiting the live TV
        // tab.
        activity.navController().navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))
        // The as? cast gives null until the article becomes the primary fragment, so waitFor keeps
        // polling until then.
        val article = waitFor { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? ArticleDetailFragment }

        assertEquals(ArticleVideo("a1v", "auth", 60, null).streamUrl, waitFor { (article.childFragmentManager.findFragmentById(R.id.vodContainer) as? StreamFragment).playedUrl() })
    }

    @Test
    fun aSignedOutViewerOpeningAnArticleGetsTheSignInWallAndNoVideo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController().navigate(NewsDirections.actionGlobalToArticle("/austin/news/a1"))

        waitFor { activity.navController().currentDestination?.id?.takeIf { it == R.id.startSignInFragment } }
        // Runs any pending main-thread work so the stream state has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val streams = activity.getViewModel<StreamViewModel> { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
        // Only Playing fails this check; any other stream state passes.
        assertFalse(streams.streamState.value is StreamState.Playing)
    }
}
