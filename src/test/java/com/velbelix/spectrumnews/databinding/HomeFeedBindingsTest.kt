/*
 * Covers the home feed cells that follow view model changes, and the election blocks built by the
 * home feed adapter. Single cells are built from their Impl classes; shown() idles the main looper
 * and then executes pending bindings, so posted LiveData values reach the views before they are
 * read. The video cell uses a lifecycle owner that is always resumed, so its binding observes
 * changes. The inline video row test and the election test put rows into a RecyclerView attached
 * to an activity and wait for them. The election test also serves race data from a MockWebServer
 * and searches it by candidate name.
 */
package com.velbelix.spectrumnews.databinding

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velbelix.spectrumnews.ElectionFullResultsCell
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.HomePageAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.ElectionItem
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.InlineVideoSettings
import com.velbelix.spectrumnews.data.LiveStreamPromoData
import com.velbelix.spectrumnews.data.LiveStreamPromoDisplayData
import com.velbelix.spectrumnews.data.Video
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.repository.json
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel
import com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.OfficeType
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel
import com.velbelix.spectrumnews.waitFor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home feed's remaining cells and an election race's error card inflate their layouts and show
 * their view models' data, following it as it changes. The election blocks are rows of the home
 * feed's adapter, which makes them, and the layouts they include, through the app's mapper.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedBindingsTest {

    /**
     * The app theme is wrapped around the context so themed attributes in the cell layouts
     * resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_SpectrumNews)
    private val inflater = LayoutInflater.from(context)
    /**
     * The registry is set to RESUMED at once and never moves. Bindings given this owner therefore
     * observe their LiveData fields and receive every change.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun inflate(layout: Int): View =
        inflater.inflate(layout, FrameLayout(context), false)

    /**
     * Idles the main looper before executing bindings, so values posted off the current call are
     * delivered first. It returns the same binding, so calls can be chained.
     */
    private fun <T : androidx.databinding.ViewDataBinding> T.shown(): T = apply {
        ShadowLooper.idleMainLooper()
        executePendingBindings()
    }

    @Test
    fun homeFeedCellsShowTheLocationThePromoAndTheVideosCastState() {
        val location = CellHomePageLayoutNewsLocationBindingImpl(null, inflate(R.layout.cell_home_page_layout_news_location))
        location.setViewModel(NewsLocationLayoutViewModel("Austin, TX"))
        assertEquals("Austin, TX", (location.shown().root as TextView).text.toString())

        val promo = CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl(null, inflate(R.layout.cell_home_page_layout_live_stream_two_column_card))
        // The promo's first string is the heading read back below.
        promo.setViewModel(LiveStreamPromoViewModel(LiveStreamPromoDisplayData(DisplayDataType.LIVE_STREAM_PROMO,
            LiveStreamPromoData("News 1 live", "https://img.example/live.png", "Watch now", "spectrumnews://live"))))
        assertEquals("News 1 live", promo.shown().liveStreamPromoHeading.text.toString())

        val video = InlineVideoLayoutViewModel(InlineVideoDisplayData(DisplayDataType.INLINE_VIDEO,
            InlineVideoSettings(false, false, false, false), Video("v1", "openMode", 90)), 0)
        val cell = CellHomePageLayoutInlineVideoBindingImpl(null, inflate(R.layout.cell_home_page_layout_inline_video))
        // Without a lifecycle owner the binding wouldn't follow the cast state, and the overlay
        // would keep its first visibility.
        cell.lifecycleOwner = owner
        cell.setViewModel(video)
        assertEquals(View.GONE, cell.shown().inlineVideoCastOverlayContentContainer.visibility)
        // Playing remotely on a named device makes the overlay visible and shows that device name.
        video.updateIsPlayingRemotely(true, "Living room", false)
        cell.shown()
        assertEquals(View.VISIBLE, cell.inlineVideoCastOverlayContentContainer.visibility)
        assertEquals("Living room", cell.inlineVideoCastOverlayDeviceNameTextView.text.toString())
    }

    @Test
    fun anInlineVideoRowTakesEveryUpdateMergedIntoOneBind() {
        // Each call makes a fresh view model for the same video "v1", standing in for the same row
        // rebuilt on a page refresh.
        fun row() = InlineVideoLayoutViewModel(InlineVideoDisplayData(DisplayDataType.INLINE_VIDEO,
            InlineVideoSettings(false, false, false, false), Video("v1", "openMode", 90)), 0)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Attaching the list to a set-up activity gives it a window, so it lays out and creates
        // view holders.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        val shown = row()
        val adapter = HomePageAdapter().also { list.adapter = it }
        adapter.updateLayouts(listOf(shown))
        // Waits until the first row has a view holder, so the updates below reach a row that is
        // already bound.
        waitFor("the row") { list.findViewHolderForAdapterPosition(0) != null }

        // Playing, then the refreshed page's watch progress, both before the next layout.
        adapter.updatePlayingInlineVideo(shown.id.hashCode())
        // Before any new layout pass, the list is replaced by a new view model for the same video
        // that holds 40 seconds of progress. The row is expected to take both this and the playing
        // update in a single bind.
        adapter.updateLayouts(listOf(row().apply { updateRecentActivityItem(RecentActivityItem(RecentActivityData.RecentActivityVod(
            null, RecentActivityData.PLAYED_STATUS_CONTINUE, 40, "https://news.example/v1", "v1"), 100, null, "v1", null, playedTime = 40)) }))
        ShadowLooper.idleMainLooper()
        // The row's holder is a ReusableViewHolder, and its binding is the inline video cell's
        // binding.
        val cell = ((list.findViewHolderForAdapterPosition(0) as ReusableViewHolder).binding as CellHomePageLayoutInlineVideoBinding)
        assertEquals(40, cell.playedProgressIndicator.progress)
    }

    @Test
    fun anElectionRacesErrorCardRetriesTheRace() {
        // The race is parsed from JSON with no candidates. No server is set up for this test.
        val race = TopRaceElectionLayoutViewModel(electionRace = Gson().fromJson(
            """{"_id":"r1","raceName":"Governor","candidates":[]}""", ElectionRace::class.java))
        val card = ElectionResultErrorBindingImpl(null, inflate(R.layout.election_result_error))
        card.setViewModel(race)
        // A tap on try again is expected to leave the race's isLoaded true once the looper has
        // run.
        card.shown().tryAgain.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, race.isLoaded.value)
    }

    @Test
    fun electionFullResultsFindARaceByItsCandidateBesideTheBalanceOfPowersSeats() {
        val server = MockWebServer()
        // The server returns two races, Mayor with candidate Ann Lee and Sheriff with candidate Bo
        // Kim. The full results row loads them.
        server.enqueue(json("""[{"_id":"r1","raceName":"Mayor","candidates":[{"displayName":"Ann Lee","voteCount":10}]},
            {"_id":"r2","raceName":"Sheriff","candidates":[{"displayName":"Bo Kim","voteCount":5}]}]"""))
        // Starts the app's Koin with this server. tearDown stops it again.
        startAppKoin(server)
        // The balance of power is given 200, 210 and 3 seats.
        val seats = Gson().fromJson("""[{"displayName":"Dem","voteCount":200},{"displayName":"GOP","voteCount":210},
            {"displayName":"Others","voteCount":3}]""", Array<ElectionItem>::class.java).toMutableList()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        val adapter = HomePageAdapter().also { list.adapter = it }
        // Row 0 is the balance of power, and row 1 is the full results section, which loads its
        // races.
        adapter.updateLayouts(listOf(BalanceOfPowerResultLayoutViewModel(seats, OfficeType.House),
            FullResultElectionLayoutViewModel(ElectionDisplayData(DisplayDataType.ELECTIONS_FULL_RESULTS, ravenId = "z1"))))
        // Collects the text of every TextView under a view, depth first.
        fun texts(view: View = list): List<String> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())
        // Waits until the balance of power row shows its counts and the full results row shows the
        // Mayor race loaded from the server.
        waitFor("the races") { texts().containsAll(listOf("200 Democrats", "22 races not called", "218 seats needed for majority", "Mayor")) }
        val power = (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.democratWeightBar).layoutParams as ConstraintLayout.LayoutParams)
        // The Democrat bar's width is its seats over 435: 200 / 435 ≈ 0.46, within 0.001.
        assertEquals(200 / 435f, power.matchConstraintPercentWidth, 0.001f)

        ((list.findViewHolderForAdapterPosition(1) as ElectionFullResultsCell).binding as CellElectionFullResultsSectionBinding).electionSearch.setQuery("kim", false)
        // Only the Sheriff race is left, counted as "1 result", and the Mayor race is gone.
        waitFor("the search") { texts().let { "1 result" in it && "Sheriff" in it && "Mayor" !in it } }
        server.shutdown()
    }
}
