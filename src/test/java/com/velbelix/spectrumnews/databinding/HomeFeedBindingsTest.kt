package com.velbelix.spectrumnews.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.InlineVideoSettings
import com.velbelix.spectrumnews.data.LiveStreamPromoData
import com.velbelix.spectrumnews.data.LiveStreamPromoDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.Video
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubElectionFormat
import com.velbelix.spectrumnews.repository.startAppKoin
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.LiveStreamPromoViewModel
import com.velbelix.spectrumnews.viewmodel.NewsLocationLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel
import java.util.Date
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home feed's remaining cells, its election cells, the politics card and the following tab's
 * article cell inflate their layouts and show their view models' data, following it as it changes.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedBindingsTest {

    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun inflate(layout: Int): View =
        inflater.inflate(layout, FrameLayout(ApplicationProvider.getApplicationContext()), false)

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
        promo.setViewModel(LiveStreamPromoViewModel(LiveStreamPromoDisplayData(DisplayDataType.LIVE_STREAM_PROMO,
            LiveStreamPromoData("News 1 live", "https://img.example/live.png", "Watch now", "spectrumnews://live"))))
        assertEquals("News 1 live", promo.shown().liveStreamPromoHeading.text.toString())

        val video = InlineVideoLayoutViewModel(InlineVideoDisplayData(DisplayDataType.INLINE_VIDEO,
            InlineVideoSettings(false, false, false, false), Video("v1", "openMode", 90)), 0)
        val cell = CellHomePageLayoutInlineVideoBindingImpl(null, inflate(R.layout.cell_home_page_layout_inline_video))
        cell.lifecycleOwner = owner
        cell.setViewModel(video)
        assertEquals(View.GONE, cell.shown().inlineVideoCastOverlayContentContainer.visibility)
        video.updateIsPlayingRemotely(true, "Living room", false)
        cell.shown()
        assertEquals(View.VISIBLE, cell.inlineVideoCastOverlayContentContainer.visibility)
        assertEquals("Living room", cell.inlineVideoCastOverlayDeviceNameTextView.text.toString())
    }

    @Test
    fun topRaceCardShowsItsActionAndHandsItsErrorCardTheRaceToRetry() {
        val race = TopRaceElectionLayoutViewModel(ElectionDisplayData(DisplayDataType.ELECTIONS_SINGLE_RACE, raceTitle = "Governor"))
        val cell = CellElectionTopRaceBindingImpl(null, inflate(R.layout.cell_election_top_race))
        cell.lifecycleOwner = owner
        cell.setViewModel(race)
        assertEquals("View details", cell.shown().navigateText.text.toString())
        assertEquals(View.GONE, cell.errorCard.root.visibility)

        race.setErrorState()
        assertEquals(View.VISIBLE, cell.shown().errorCard.root.visibility)
        assertSame(race, cell.errorCard.viewModel)
    }

    @Test
    fun politicsCardWithoutAHomeLocationShowsItsLocationGate() {
        startAppKoin(server)
        val card = PoliticsHubElectionLayoutViewModel(
            PoliticsHubElectionDisplayData(DisplayDataType.POLITICS_HUB_ELECTION, PoliticsHubElectionFormat(1), null), null, false)
        val cell = CellPoliticsHubElectionAlpBindingImpl(null, inflate(R.layout.cell_politics_hub_election_alp))
        cell.lifecycleOwner = owner
        cell.setViewModel(card)
        cell.shown()
        assertEquals(View.VISIBLE, cell.politicsHubLocation.root.visibility)
        assertEquals(View.GONE, cell.electionAlpElectionName.visibility)
        assertEquals(View.GONE, cell.pollingLocationAlpComponent.root.visibility)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun followingArticleCellShowsTheTopicAndHeadlineAndOpensTheArticle() {
        var opened: String? = null
        val cell = CellFollowingArticleLayoutBindingImpl(null, inflate(R.layout.cell_following_article_layout))
        cell.setViewModel(ArticleContentLayoutViewModel(ArticlePreview(headline = "Storm", url = "/storm", datePublished = Date()),
            null, Topic("Weather", "/weather")))
        cell.setHandler(object : ArticleSelectionHandler {
            override fun onArticleSelected(url: String) { opened = url }
        })
        cell.shown()
        assertEquals("WEATHER", cell.topicName.text.toString())
        assertEquals("Storm", cell.previewHeadline.text.toString())
        cell.root.performClick()
        assertEquals("/storm", opened)
    }
}
