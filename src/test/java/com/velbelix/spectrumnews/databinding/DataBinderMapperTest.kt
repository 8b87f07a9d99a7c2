/*
 * Binds layouts through DataBindingUtil so each binding comes from the app's generated mapper. The
 * first test binds one article cell, whose preview is an included layout. The second inflates
 * every layout the mapper knows and reports any view or included binding field left null. The
 * third starts MainActivity with a welcome banner value set in remote config and looks for the
 * banner's text on screen. tearDown resets that value and stops Koin, so one test's state doesn't
 * reach the next.
 */
package com.velbelix.spectrumnews.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ArticleDisplayData
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.LayoutType
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Layouts inflate through DataBindingUtil, which finds each binding by the app's mapper.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * Overwrites the banner value that the MainActivity test sets. It also stops the Koin context
     * the app started, because a later test's app can't start its own while one is running.
     */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setValue("welcomeBannerComponent", "")
        stopKoin()
    }

    @Test
    fun anArticleCellWithIncludesInflatesThroughDataBindingUtil() {
        // The app theme is wrapped around the application context so the layouts' theme attributes
        // resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<android.content.Context>(), R.style.Theme_SpectrumNews)
        // The preview text has spaces on both ends. It is expected back without them, so the
        // binding shows it trimmed.
        val preview = ArticlePreview(headline = "Storm closes bridge", url = "https://news.example/storm", previewText = " Crews expect delays. ", datePublished = Date())
        val viewModel = ArticleLayoutViewModel(ArticleDisplayData(DisplayDataType.LAYOUT, LayoutType.A1, true, true, true, 1, listOf(preview)), preview, null)

        // The FrameLayout parent supplies layout params, while false keeps the cell detached from
        // it.
        val cell = DataBindingUtil.inflate<CellHomePageLayoutA1Binding>(LayoutInflater.from(context), R.layout.cell_home_page_layout_a1, FrameLayout(context), false)
        cell.setViewModel(viewModel)
        // Runs the bound expressions now instead of on the next frame, so the views can be read
        // straight away.
        cell.executePendingBindings()

        assertEquals("Storm closes bridge", cell.previewHeadline.text.toString())
        assertEquals("Crews expect delays.", cell.previewDescription.text.toString())
        assertEquals(View.VISIBLE, cell.previewDescription.visibility)
        // The included preview's binding must get the very object the cell's view model holds in
        // content, not a copy.
        assertSame(viewModel.content.value, cell.preview.viewModel)
    }

    @Test
    fun everyLayoutOfTheAppsMapperInflatesThroughDataBindingUtilWithTheViewsItsBindingHolds() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<android.content.Context>(), R.style.Theme_SpectrumNews)
        val mapper = com.velbelix.spectrumnews.DataBinderMapperImpl()
        // Keeps each R.layout field whose "layout/<name>_0" tag the mapper maps back to that same
        // id. For example, cell_home_page_layout_a1 stays only if
        // getLayoutId("layout/cell_home_page_layout_a1_0") returns
        // R.layout.cell_home_page_layout_a1.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        val missing = mapped.flatMap { layout ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout.getInt(null), FrameLayout(context), false)!!
            // Public fields typed as a View or as a ViewDataBinding (an included layout) that are
            // still null after inflation are reported as "layout.field".
            binding.javaClass.fields.filter { (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) && it.get(binding) == null }
                .map { "${layout.name}.${it.name}" }
        }

        // Pins the number of layouts the mapper knows, so adding or removing one changes this
        // count.
        assertEquals(196, mapped.size)
        // Comparing with an empty list makes a failure print the names of the null fields.
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun mainActivityStartsWithTheWelcomeBannerOfRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setValue(
            "welcomeBannerComponent",
            """{"2.53":{"all":{"bannerVersion":1,"title":"Welcome","message":"Your local news","deepLinkUrl":"spectrumnews://live"}}}"""
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work the activity posted to the main looper, so the banner is on screen before
        // the search.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ArrayList<View>()
        // findViewsWithText matches views whose text contains the string, ignoring case. Exactly
        // one such view is expected.
        activity.window.decorView.findViewsWithText(shown, "Your local news", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }
}
