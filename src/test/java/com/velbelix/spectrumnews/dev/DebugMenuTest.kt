/*
 * Opens MainActivity, swaps its navigation graph for the news graph starting at the debug
 * fragment, and measures and lays out the debug list so its rows exist. Rows are found by the text
 * they contain. The first test checks the listed environments and flips a debug flag's switch,
 * then reads the flag back through AppFeatureManager. The other two tap rows that open Compose
 * screens, wait up to ten seconds for their nodes, and check a toast or the navigation back stack.
 * navController is set by openDebugMenu and read after navigation.
 */
package com.velbelix.spectrumnews.dev

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The debug menu in MainActivity's news graph: it lists the environments in use and a switch per
 * debug flag, and a tap on a switch turns its flag over where the app reads it; its compose
 * playground's rows open the playground (weather card, type and buttons) and the region's sections
 * drawn in Compose.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Collects TextView texts depth first through view groups. Other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The empty rule starts no activity. It finds the Compose content of the MainActivity that
     * each test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by openDebugMenu. The sections test reads it after a tap to check where navigation went.
     */
    private lateinit var navController: NavController

    /** MainActivity's news graph at the debug menu, whose rows are laid out. */
    private fun openDebugMenu(): RecyclerView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // Replaces the activity's graph with the news graph, with the debug fragment made its
        // start.
        navController.graph = navController.navInflater.inflate(R.xml.news).apply { setStartDestination(R.id.debugFragment) }
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.debug_list)
        // Measures the list 1080 wide and up to 8000 tall, then lays it out, so its rows are
        // created. Without this the list would have no children and row() would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /**
     * Returns the first laid-out row whose texts include the title. first throws if no row has it.
     */
    private fun RecyclerView.row(title: String) = (0 until childCount).map { getChildAt(it) }.first { title in texts(it) }

    @Test
    fun theDebugMenuListsTheEnvironmentsAndTurnsADebugFlagOver() {
        val list = openDebugMenu()
        val shown = texts(list)
        // The collected texts form the failure message, so a failing run shows what was listed.
        assertTrue(shown.toString(), shown.containsAll(listOf("Environments", "Content: https://cms.example/", DebugFeatureFlag.DEV_RAVEN.title, "Subscriptions")))

        val switch = list.row(DebugFeatureFlag.DEV_RAVEN.title).findViewById<CompoundButton>(R.id.dev_toggle)
        assertFalse(AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_RAVEN, app))
        // The click is made with the switch pressed, the state a touch leaves it in.
        switch.isPressed = true
        switch.performClick()
        // The flag now reads as on where the app checks it.
        assertTrue(AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.DEV_RAVEN, app))
    }

    @Test
    fun thePlaygroundRowOpensThePlaygroundWhoseButtonsNameThemselves() {
        openDebugMenu().row("Playground").performClick()

        // Polls for up to ten seconds until a "Primary" node exists.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Primary").fetchSemanticsNodes().isNotEmpty() }
        listOf("Playground", "Today", "Title 1", "Caption 2").forEach { compose.onNodeWithText(it).assertExists() }
        // Scrolls the button into view before tapping it. The tap shows a toast carrying the
        // button's own name.
        compose.onNodeWithText("Primary").performScrollTo().performClick()
        assertEquals("Primary", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theComposeSectionsRowListsTheRegionsSectionsAndOpensTheTappedOne() {
        // Stores a region with one section, Politics at path "/politics", before the menu opens.
        SharedPreferenceManager.setRegion(
            Gson().fromJson("""{"name":"Austin","sections":[{"name":"Politics","path":"/politics"}]}""", SpectrumRegion::class.java), app
        )
        openDebugMenu().row("Sections").performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Politics").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Politics").performClick()
        // Tapping the section is expected to put the section list details destination on the back
        // stack, with "/politics" as its path argument.
        assertTrue(navController.currentBackStack.value.any {
            it.destination.id == R.id.sectionListDetailsFragment && it.arguments?.getString("path") == "/politics"
        })
    }
}
