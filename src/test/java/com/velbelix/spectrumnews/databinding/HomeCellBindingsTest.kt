/*
 * Builds single home feed cells and the politics hub date cell straight from their Impl classes.
 * Each Impl gets a null component and a layout inflated here, then receives a view model, and
 * executePendingBindings applies it before the views are read. One test covers the text, button
 * and spacer cells. The other two read the date cell's title, its date, and its time on a
 * twelve-hour clock.
 */
package com.velbelix.spectrumnews.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ButtonDisplayData
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.SpacerDisplayData
import com.velbelix.spectrumnews.data.TextDisplayData
import com.velbelix.spectrumnews.data.TextStyle
import com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.SpacerLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TextLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The home feed's cells and the election card's date cell inflate their layouts and show their
 * view models' data.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCellBindingsTest {

    /**
     * The inflater uses the plain application context, with no theme wrapped around it.
     */
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Inflating against a FrameLayout parent gives each root layout params. The spacer check reads
     * the height from those params, so they must not be null.
     */
    private fun inflate(layout: Int): View =
        inflater.inflate(layout, FrameLayout(ApplicationProvider.getApplicationContext()), false)

    @Test
    fun textButtonAndSpacerCellsShowTheirViewModelsData() {
        // The Impl is handed a null DataBindingComponent and the root inflated from its own
        // layout.
        val text = CellHomePageLayoutB3RegularBindingImpl(null, inflate(R.layout.cell_home_page_layout_b3_regular))
        text.setViewModel(TextLayoutViewModel(TextDisplayData(DisplayDataType.TEXT, "Hello", TextStyle.REGULAR)))
        text.executePendingBindings()
        assertEquals("Hello", (text.root as TextView).text.toString())

        val button = CellHomePageLayoutB4PrimaryBindingImpl(null, inflate(R.layout.cell_home_page_layout_b4_primary))
        button.setViewModel(ButtonLayoutViewModel(ButtonDisplayData(DisplayDataType.BUTTON, "More", "spectrumnews://more", ButtonStyle.PRIMARY)))
        button.executePendingBindings()
        assertEquals("More", (button.root as Button).text.toString())

        val spacer = CellHomePageLayoutSpacerBindingImpl(null, inflate(R.layout.cell_home_page_layout_spacer))
        // With 24 and false, the spacer root's height becomes 24 and the root stays visible, while
        // its first child is hidden.
        spacer.setViewModel(SpacerLayoutViewModel(SpacerDisplayData(DisplayDataType.SPACER, 24, false)))
        spacer.executePendingBindings()
        assertEquals(24, spacer.root.layoutParams.height)
        assertEquals(View.VISIBLE, spacer.root.visibility)
        assertEquals(View.GONE, (spacer.root as android.view.ViewGroup).getChildAt(0).visibility)
    }

    @Test
    fun theElectionCardsDateCellShowsItsDeadline() {
        val cell = CellPoliticsHubImportantDateBindingImpl(null, inflate(R.layout.cell_politics_hub_important_date))
        // Midnight UTC on 3 November 2026 shows as "Nov 03, 2026": abbreviated month, two-digit
        // day, then the year.
        cell.setObj(PoliticsHubDateLayoutViewModel(ZonedDateTime.of(2026, 11, 3, 0, 0, 0, 0, ZoneId.of("UTC")), R.string.deadline_election_day, null, 8))
        cell.executePendingBindings()
        assertEquals("Election day", cell.importantDateTitleTextView.text.toString())
        assertEquals("Nov 03, 2026", cell.importantDateTextView.text.toString())
    }

    @Test
    fun theElectionCardsDateCellShowsANoonDeadlineOnATwelveHourClock() {
        val cell = CellPoliticsHubImportantDateBindingImpl(null, inflate(R.layout.cell_politics_hub_important_date))
        cell.setObj(PoliticsHubDateLayoutViewModel(ZonedDateTime.of(2026, 11, 3, 12, 30, 0, 0, ZoneId.of("UTC")), R.string.deadline_voter_registration_person, R.string.deadline_drop_off, 3))
        cell.executePendingBindings()
        // An hour of 12 shows as 12 with PM, not as 0. The zone id follows the time, which gives
        // "12:30 PM UTC".
        assertEquals("12:30 PM UTC", cell.importantDateTimeTextView.text.toString())
    }
}
