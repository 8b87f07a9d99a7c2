/*
 * Checks how MainActivity's tab layout switches navigation graphs, and how ExceptionsObserver
 * turns a view model's failures into error-screen navigation. The activity is built lazily on
 * first use, and the nav controller is looked up from the nav host on every access, so both
 * reflect the live activity. The failure tests select the Sections tab, attach an observer to a
 * fresh ExceptionHandlingViewModel, set its exceptions, and read the error type from the
 * back-stack entry's arguments. tearDown stops the global Koin context between tests.
 */
package com.velbelix.spectrumnews

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.ExceptionsObserver
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * MainActivity's tabs host the navigation graphs, and a screen's failures open the error screen
 * through each graph's global error action; a network error goes on its button or once the
 * network is back.
 */
@RunWith(RobolectricTestRunner::class)
class TabGraphsTest {

    /**
     * Built, started and resumed on first access, by selectTab or navController.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Selects the tab whose text equals title; first() throws NoSuchElementException when no tab
     * has that text.
     */
    private fun selectTab(title: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    }

    @Test
    fun sectionsTabStartsTheSectionsGraphAtTheSectionsList() {
        selectTab("Sections")
        assertEquals(R.id.sections, navController.graph.id)
        assertEquals(R.id.sections_dest, navController.currentDestination?.id)
    }

    @Test
    fun everyGraphHoldsTheGlobalActionsItsDirectionsName() {
        // Each tab graph paired with the start destination it must have.
        val expectedStarts = mapOf(R.xml.news to R.id.news_dest, R.xml.sections to R.id.sections_dest, R.xml.following to R.id.following_dest)
        expectedStarts.forEach { (graphRes, start) ->
            val graph = navController.navInflater.inflate(graphRes)
            assertEquals(start, graph.startDestinationId)
            // Every graph nests the sign-in graph, whose start must be the sign-in start.
            assertEquals(R.id.startSignInFragment, (graph.findNode(R.id.auth_nav_graph) as NavGraph).startDestinationId)
            // The Sections directions are used for every graph, and an action counts only if its
            // id resolves in the graph being checked, so all three graphs must declare the same
            // global action ids.
            listOf(
                SectionsDirections.actionGlobalError(), SectionsDirections.actionGlobalToArticle("https://news.example/a"),
                SectionsDirections.actionGlobalStartSignIn(), SectionsDirections.actionGlobalToSignInRequired(),
                SectionsDirections.actionGlobalToUnEntitledContentMessageFragment(),
            ).forEach { assertTrue("${it.actionId} in $graphRes", graph.getAction(it.actionId) != null) }
            // The article screen's defaults are those of its arguments class.
            val article = graph.findNode(R.id.articleDetailFragment)!!.arguments
            assertEquals(0L, article["articleVodPlayedTimeMilliseconds"]?.defaultValue)
        }
    }

    /** Observes the failures of [viewModel] as a screen that sends every failure to the error screen. */
    private fun observeFailuresOf(viewModel: ExceptionHandlingViewModel) =
        ExceptionsObserver(activity, navController) { true }.apply {
            // The predicate true makes every failure leave for the error screen; the owner and the
            // view model are given before registerObservers is called.
            lifecycleOwner = activity
            addExceptionObserverTo(viewModel)
            registerObservers()
        }

    @Test
    fun failuresOpenTheErrorScreenByKind() {
        selectTab("Sections")
        val viewModel = ExceptionHandlingViewModel()
        val observer = observeFailuresOf(viewModel)

        // Each failure kind maps to one ErrorFragment.TYPE: IOException to NETWORK,
        // IllegalStateException to NON_INTERRUPTIVE, RootedDeviceException to FATAL; once a
        // failure is handled, the set is left empty.
        viewModel.exceptions.value = setOf(IOException("offline"))
        assertEquals(R.id.errorFragment, navController.currentDestination?.id)
        assertEquals("NETWORK", navController.currentBackStackEntry?.arguments?.getString(ErrorFragment.TYPE))
        assertTrue(viewModel.exceptions.value!!.isEmpty())

        // Returns to the sections list so each failure is handled from the same screen.
        navController.popBackStack()
        viewModel.exceptions.value = setOf(IllegalStateException("bad answer"))
        assertEquals("NON_INTERRUPTIVE", navController.currentBackStackEntry?.arguments?.getString(ErrorFragment.TYPE))

        navController.popBackStack()
        viewModel.exceptions.value = setOf(SpectrumNewsException.RootedDeviceException)
        assertEquals("FATAL", navController.currentBackStackEntry?.arguments?.getString(ErrorFragment.TYPE))

        // A screen that keeps a failure inline doesn't leave for the error screen.
        navController.popBackStack()
        val inline = ExceptionsObserver(activity, navController) { false }
        inline.lifecycleOwner = activity
        inline.addExceptionObserverTo(viewModel)
        // The first observer is deregistered before the inline one registers; otherwise it would
        // still see the next failure and navigate to the error screen.
        observer.deregister()
        inline.registerObservers()
        viewModel.exceptions.value = setOf(IOException("offline"))
        // With the predicate false the screen stays on the sections list, yet the failure is still
        // cleared.
        assertEquals(R.id.sections_dest, navController.currentDestination?.id)
        assertTrue(viewModel.exceptions.value!!.isEmpty())
    }

    @Test
    fun aNetworkErrorGoesOnTryAgainOrOnceTheNetworkIsBack() {
        // The sections list shown again asks for the saved region's sections.
        SharedPreferenceManager.setRegion(Gson().fromJson("""{"name":"Austin","sections":[]}""", SpectrumRegion::class.java), RuntimeEnvironment.getApplication())
        selectTab("Sections")
        val viewModel = ExceptionHandlingViewModel()
        observeFailuresOf(viewModel)

        viewModel.exceptions.value = setOf(IOException("offline"))
        // Idles the looper so the error screen's views exist before the button is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        val tryAgain = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(tryAgain, activity.getString(R.string.try_again), View.FIND_VIEWS_WITH_TEXT)
        // single() fails unless exactly one Button carries the try-again text.
        tryAgain.filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sections_dest, navController.currentDestination?.id)

        viewModel.exceptions.value = setOf(IOException("offline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.errorFragment, navController.currentDestination?.id)
        val connectivity = shadowOf(activity.applicationContext.getSystemService(ConnectivityManager::class.java))
        // Calls onAvailable on every registered network callback, as the system does when a
        // network comes up; the callbacks are copied to a list first, so a callback that
        // unregisters itself doesn't change the collection being iterated.
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        // The returning network takes the app from the error screen back to the sections list
        // without a tap.
        assertEquals(R.id.sections_dest, navController.currentDestination?.id)
    }
}
