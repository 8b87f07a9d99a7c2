/*
 * Checks the small Android helpers: the density suffixes used for cloud images, the TextView
 * helpers for blank text and coloured pieces, finding a view's Activity, merging Bundles, and
 * reading a deep-link path from navigation arguments. Robolectric supplies the application, its
 * Resources and a real Activity.
 */
package com.velbelix.agency.lib.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.velbelix.agency.lib.common.nav.extractDeepLinkPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun densityBucketsNameTheCloudImage() {
        val metrics = DisplayMetrics()
        // 420 dpi is not one of the listed buckets, and it is expected to give "@1x" rather than
        // the nearest bucket.
        val expected = mapOf(120 to "@0.75x", 160 to "@1x", 240 to "@1.5x", 320 to "@2x", 480 to "@3x", 640 to "@4x", 420 to "@1x")
        expected.forEach { (dpi, density) ->
            metrics.densityDpi = dpi
            assertEquals(density, metrics.asAppleDensity())
        }
        val resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        // These lines change the shared application Resources' metrics directly. 320 dpi gives
        // "@2x.png", while 160 dpi gives a bare ".png" with no "@1x" part.
        resources.displayMetrics.densityDpi = 320
        assertEquals("@2x.png", resources.getCloudImageExtension())
        resources.displayMetrics.densityDpi = 160
        assertEquals(".png", resources.getCloudImageExtension())
    }

    @Test
    fun bindingAdaptersHideEmptyTextAndColourEachPiece() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val text = TextView(context)
        // A string of only a space counts as empty and hides the view.
        text.hideWhenEmpty(" ")
        assertEquals(View.GONE, text.visibility)
        text.hideWhenEmpty("news")
        assertEquals(View.VISIBLE, text.visibility)

        text.text = "kept"
        // An empty list of pieces leaves the existing text untouched.
        text.applySpannableTexts(emptyList())
        assertEquals("kept", text.text.toString())
        text.applySpannableTexts(listOf(android.R.string.ok to android.R.color.black))
        val spanned = text.text as Spanned
        // Each piece is prefixed with a space, and its colour span starts just after that space at
        // index 1, so the space itself stays uncoloured.
        assertEquals(" " + context.getString(android.R.string.ok), spanned.toString())
        assertEquals(1, spanned.getSpanStart(spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).single()))
    }

    @Test
    fun viewsFindTheirActivityAndBundlesMergeInOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view's context is a ContextThemeWrapper, so the Activity has to be found by
        // unwrapping base contexts. An application context yields null.
        val view = View(ContextThemeWrapper(activity, 0))
        assertSame(activity, view.activity)
        assertSame(activity, view.getActivity())
        assertNull(View(activity.applicationContext).activity)

        // Later bundles override earlier ones on a shared key, so "a" ends as "2", and the null
        // entry is skipped.
        val merged = Bundle(Bundle().apply { putString("a", "1") }, null, Bundle().apply { putString("a", "2"); putString("b", "3") })
        assertEquals("2", merged.getString("a"))
        assertEquals("3", merged.getString("b"))
    }

    @Test
    fun deepLinkPathComesFromTheNavigationIntent() {
        val arguments = Bundle().apply {
            // The deep link is stored as the Intent that NavController keeps under
            // KEY_DEEP_LINK_INTENT.
            putParcelable(NavController.KEY_DEEP_LINK_INTENT, Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/nyc/politics")))
        }
        assertEquals("/nyc/politics", arguments.extractDeepLinkPath())
        // Passing false drops the leading slash from the path.
        assertEquals("nyc/politics", extractDeepLinkPath(arguments, false))
        // Without a deep-link intent the result is null.
        assertNull(Bundle().extractDeepLinkPath())
    }
}
