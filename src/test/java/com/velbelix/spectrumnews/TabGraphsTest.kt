package com.velbelix.spectrumnews

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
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

/**
 * MainActivity's tabs host the navigation graphs, and a screen's failures open the error screen
 * through each graph's global error action.
 */
@RunWith(RobolectricTestRunner::class)
class TabGraphsTest {

    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @After
    fun tearDown() {
        stopKoin()
    }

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
    fun failuresOpenTheErrorScreenByKind() {
        selectTab("Sections")
        val viewModel = ExceptionHandlingViewModel()
        val observer = ExceptionsObserver(activity, navController) { true }
        observer.lifecycleOwner = activity
        observer.addExceptionObserverTo(viewModel)
        observer.registerObservers()

        viewModel.exceptions.value = setOf(IOException("offline"))
        assertEquals(R.id.errorFragment, navController.currentDestination?.id)
        assertEquals("NETWORK", navController.currentBackStackEntry?.arguments?.getString(ErrorFragment.TYPE))
        assertTrue(viewModel.exceptions.value!!.isEmpty())

        navController.popBackStack()
        viewModel.exceptions.value = setOf(IllegalStateException("bad answer"))
        assertEquals("NON_INTERRUPTIVE", navController.currentBackStackEntry?.arguments?.getString(ErrorFragment.TYPE))

        // A screen that keeps a failure inline doesn't leave for the error screen.
        navController.popBackStack()
        val inline = ExceptionsObserver(activity, navController) { false }
        inline.lifecycleOwner = activity
        inline.addExceptionObserverTo(viewModel)
        observer.deregister()
        inline.registerObservers()
        viewModel.exceptions.value = setOf(IOException("offline"))
        assertEquals(R.id.sections_dest, navController.currentDestination?.id)
        assertTrue(viewModel.exceptions.value!!.isEmpty())
    }
}
