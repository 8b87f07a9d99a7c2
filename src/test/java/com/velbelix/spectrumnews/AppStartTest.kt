/*
 * Launches the app the way its launcher intent would. If the launcher activity starts another
 * activity in a cleared task, that activity replaces it. The test then prints the first screen's
 * view tree, saves it as a PNG and checks the privacy text's links. Finally it taps the location
 * button and waits for onboarding's nav controller to reach the place picker. describe and
 * screenshot only report on the screen, and the test's assertions do not depend on them.
 */
package com.velbelix.spectrumnews

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts from its Application and the manifest's launcher activity, as Android would: an
 * activity the launcher starts in a new, cleared task takes its place. On a fresh install (no region
 * saved, nothing fetched) that is onboarding's welcome screen, whose button goes on to the place picker.
 * It is also the README's start command: it prints the first screen's view tree and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        // Stops the Koin context left from this test, so the next test does not inherit its
        // definitions.
        stopKoin()
    }

    @Test
    fun aFreshInstallStartsOnTheWelcomeScreenWhoseButtonGoesOnToThePlacePicker() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Confirms Robolectric created the app's own Application class from the manifest, not a
        // default one.
        assertTrue(app is SpectrumNewsApplication)
        // Fails with a null pointer if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(activityClass(launch), Intent(launch)).setup().get()
        // Only an intent with FLAG_ACTIVITY_CLEAR_TASK set counts as a replacement. Any other
        // started activity, or none at all, leaves the launcher as the screen under test.
        val activity = shadowOf(launcher).nextStartedActivity?.takeIf { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }?.let {
            // Finishing the launcher matches what clearing the task would do to it.
            launcher.finish()
            Robolectric.buildActivity(activityClass(it), it).setup().get()
        } ?: launcher
        // Runs work posted during setup, such as fragment transactions, before the view tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println(describe(root, ""))
        // Writes to the directory in the app.screenshot.dir system property, or to "target" if it
        // is unset.
        screenshot(root, File(System.getProperty("app.screenshot.dir", "target"), "first-screen.png"))

        // The cast fails if the privacy text is plain, with no spans.
        val privacy = activity.findViewById<TextView>(R.id.privacy).text as Spanned
        // The two URL spans must appear in text order: terms first, then privacy.
        assertEquals(
            listOf("https://news-content.example/terms", "https://news-content.example/privacy"),
            privacy.getSpans(0, privacy.length, URLSpan::class.java).map { it.url },
        )
        activity.findViewById<View>(R.id.locationButton).performClick()
        val navController = ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment).navController
        waitFor("the place picker") { navController.currentDestination?.id == R.id.locationPickerFragment }
    }

    /**
     * The cast is unchecked. A component that is not an Activity would fail only when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

    /**
     * Produces one line per view, indented two spaces per level and recursing depth-first. A line
     * has the class name, then #id, the quoted text and "(hidden)" when they apply, for example
     * `TextView #privacy "…"`.
     */
    private fun describe(view: View, indent: String): String {
        // runCatching covers ids that have no resource entry name, such as ids generated at
        // runtime, so lookup failures just drop the #id part.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val line = indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "")
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { describe(group.getChildAt(it), "$indent  ") } }
        return (listOf(line) + children.orEmpty()).joinToString("\n")
    }

    private fun screenshot(view: View, file: File) {
        // Uses the laid-out size. A view with zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
