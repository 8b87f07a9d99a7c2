/*
 * Walks the onboarding and auth navigation graphs with a NavController that has no activity or
 * fragment host, and checks where each generated direction lands and which arguments it carries. A
 * navigator registered as "fragment" replaces the real one, so the graphs inflate but no fragment
 * is ever created. Each test starts at the graph's start destination, navigates by action, and
 * reads the typed Args back from the current back stack entry's bundle.
 */
package com.velbelix.spectrumnews

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.auth.StartSignInFragmentDirections
import com.velbelix.spectrumnews.location.LocationConfirmationFragmentArgs
import com.velbelix.spectrumnews.location.LocationSearchFragmentDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding and sign-in graphs carry the screens' directions: each action reaches its screen
 * with the arguments the screen reads. Screens are recorded, not shown.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingNavigationTest {

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so that a later start in the same JVM
        // does not fail on a context that is still running.
        stopKoin()
    }

    /**
     * Registering under "fragment" makes the graph's fragment elements resolve to this navigator
     * instead of FragmentNavigator.
     */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    private fun navController(graph: Int) = NavController(ApplicationProvider.getApplicationContext()).apply {
        // The navigator has to be added before setGraph, because setGraph inflates the graph and
        // at once navigates to its start destination.
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(graph)
    }

    private val NavController.here: NavDestination get() = currentDestination!!

    @Test
    fun onboardingGoesFromWelcomeThroughSearchToConfirmationAndBack() {
        val nav = navController(R.xml.onboarding_nav_graph)
        assertEquals(R.id.onboarding_nav_graph, nav.graph.id)
        assertEquals(R.id.locationFragment, nav.here.id)

        nav.navigate(LocationFragmentDirections.actionLocationFragmentToLocationPickerFragment())
        nav.navigate(LocationPickerFragmentDirections.actionPickerToSearch(navigateForward = true))
        assertEquals(R.id.locationSearchFragment, nav.here.id)
        // Parsing the entry's bundle with the generated Args shows that the action carried
        // navigateForward = true to the search screen.
        assertTrue(LocationSearchFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).navigateForward)

        nav.navigate(LocationSearchFragmentDirections.actionSearchToSelection(returnOnConfirmation = false))
        assertEquals(R.id.locationConfirmationFragment, nav.here.id)
        assertFalse(LocationConfirmationFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).returnOnConfirmation)

        // This pushes a new search entry rather than popping back, so the current entry is the new
        // one, with navigateForward false.
        nav.navigate(LocationConfirmationFragmentDirections.actionConfirmationToSearch(navigateForward = false))
        assertFalse(LocationSearchFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).navigateForward)
    }

    @Test
    fun signInStartsWithItsDefaultsAndReachesThePickerAndUnableToSignIn() {
        val nav = navController(R.xml.auth_nav_graph)
        assertEquals(R.id.startSignInFragment, nav.here.id)
        val start = nav.currentBackStackEntry!!.arguments!!
        // The fallback is true, so each check passes only when the start arguments hold the key
        // set to false.
        assertFalse(start.getBoolean("overrideCloseButtonRule", true))
        assertFalse(start.getBoolean("overrideAutoInitiateTveLoginRule", true))

        nav.navigate(StartSignInFragmentDirections.actionSignInFragmentToMvpdPickerFragment())
        assertEquals(R.id.mvpdPickerFragment, nav.here.id)

        // This global action is reachable from the picker even though it is generated on the start
        // screen's directions.
        nav.navigate(StartSignInFragmentDirections.actionGlobalUnableToSignInFragment(overrideAutoInitiateTveLoginRule = true))
        assertEquals(R.id.unableToSignInFragment, nav.here.id)
        assertTrue(UnableToSignInFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).overrideAutoInitiateTveLoginRule)
    }
}
