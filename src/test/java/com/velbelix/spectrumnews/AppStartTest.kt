package com.velbelix.spectrumnews

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app starts from its Application and the manifest's launcher activity, and shows its first screen.
 * It is also the README's start command: it prints the first screen's view tree and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appStartsOnItsLauncherScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is SpectrumNewsApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()

        val root = activity.window.decorView
        println(describe(root, ""))
        screenshot(root, File(System.getProperty("app.screenshot.dir", "target"), "first-screen.png"))

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf("News", "Weather", "Sections", "Following", "Live TV", "Traffic"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
    }

    private fun describe(view: View, indent: String): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val line = indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "")
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { describe(group.getChildAt(it), "$indent  ") } }
        return (listOf(line) + children.orEmpty()).joinToString("\n")
    }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
