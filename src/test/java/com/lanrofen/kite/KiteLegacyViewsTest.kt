/*
 * Builds a KiteSpinner and its KiteSpinnerAdapter in the library theme. It checks the hint row's
 * text and colour, the adapter after its hint is cleared, the error tint set and cleared on the
 * spinner, and that clearing the hint of an empty adapter twice leaves it empty.
 */
package com.lanrofen.kite

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The spinner adapter shows its hint first in the hint colour and tints the spinner for an error. */
@RunWith(RobolectricTestRunner::class)
class KiteLegacyViewsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun spinnerShowsHintThenItemsAndTintsErrors() {
        // Wrapped in the library's base theme so the colours and styles the views read from it
        // resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.lanrofen.kite.tokens.R.style.Base_Theme_Kite)
        val spinner = KiteSpinner(context)
        val adapter = KiteSpinnerAdapter(context, arrayOf("Newest", "Oldest"), "Sort by")
        spinner.adapter = adapter
        val parent = FrameLayout(context)

        // Before clearHint, position 0 is the hint row.
        val hint = adapter.getView(0, null, parent).findViewById<TextView>(android.R.id.text1)
        assertEquals("Sort by", hint.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.kite_color_gray_30), hint.currentTextColor)
        // Clearing the hint moves the first real item to position 0.
        adapter.clearHint()
        assertEquals("Newest", adapter.getItem(0))
        assertTrue(!adapter.isHint(0))

        adapter.setErrorState(spinner)
        val red = ContextCompat.getColor(context, R.color.kite_color_red_20)
        assertEquals(red, ViewCompat.getBackgroundTintList(spinner)!!.defaultColor)
        adapter.clearErrorState(spinner)
        // Clearing the error state leaves a tint other than the error red.
        assertTrue(ViewCompat.getBackgroundTintList(spinner)!!.defaultColor != red)
    }

    @Test
    fun clearingTheHintOfAnEmptySpinnerTwiceDoesNothing() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.lanrofen.kite.tokens.R.style.Base_Theme_Kite)
        val adapter = KiteSpinnerAdapter(context, emptyArray(), "Sort by")

        adapter.clearHint()
        adapter.clearHint()

        // Even after two clears, the empty adapter still has no rows.
        assertEquals(0, adapter.count)
    }
}
