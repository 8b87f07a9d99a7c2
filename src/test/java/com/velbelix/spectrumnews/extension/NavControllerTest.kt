/*
 * Checks the navigateSafe extension against a real NavController that Robolectric backs with the
 * application context. The graph holds two plain screens and starts on HOME, so each test begins
 * with HOME shown. Both screens map the same action id to DETAIL, so the action resolves from
 * either one. Each test reads the back stack size before and after its calls and compares the two.
 * Koin is stopped after each test.
 */
package com.velbelix.spectrumnews.extension

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * navigateSafe: an action to the destination already shown is skipped unless forced, single-top
 * reuses the top entry, and an id that is no action only logs.
 */
@RunWith(RobolectricTestRunner::class)
class NavControllerTest {

    /**
     * A minimal navigator that only makes bare destinations for the graph. The name annotation is
     * the key that addNavigator registers it under.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * The navigator has to be added before getNavigator can return it. The graph is assigned last,
     * once its start destination is set, so the controller opens on HOME.
     */
    private val controller = NavController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        val screens = navigatorProvider.getNavigator(ScreenNavigator::class.java)
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = GRAPH
            addDestination(screens.createDestination().apply { id = HOME; putAction(TO_DETAIL, NavAction(DETAIL)) })
            // DETAIL also carries TO_DETAIL, so a call made while DETAIL is shown still finds the
            // action and targets the screen already on top.
            addDestination(screens.createDestination().apply { id = DETAIL; putAction(TO_DETAIL, NavAction(DETAIL)) })
            setStartDestination(HOME)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The count includes whatever entries the controller keeps for the graph itself, so the tests
     * compare sizes before and after a call rather than as absolute numbers.
     */
    private fun stackSize() = controller.currentBackStack.value.size

    @Test
    fun anActionToTheShownDestinationIsSkippedUnlessForced() {
        controller.navigateSafe(TO_DETAIL)
        assertEquals(DETAIL, controller.currentDestination?.id)
        val size = stackSize()

        controller.navigateSafe(TO_DETAIL)
        assertEquals(size, stackSize())

        // Forcing pushes a second DETAIL entry on top of the first, so the stack grows by exactly
        // one.
        controller.navigateSafe(TO_DETAIL, forceNavigate = true)
        assertEquals(size + 1, stackSize())
    }

    @Test
    fun singleTopReusesTheShownEntryAndAnUnknownIdOnlyLogs() {
        controller.navigateSafe(actionId = TO_DETAIL)
        val size = stackSize()

        // With singleTop the forced navigation reuses the DETAIL entry on top instead of pushing a
        // new one.
        controller.navigateSafe(actionId = TO_DETAIL, forceNavigate = true, singleTop = true)
        // 999 is no action on DETAIL or HOME, so this call must leave the stack and the shown
        // screen unchanged.
        controller.navigateSafe(actionId = 999)

        assertEquals(size, stackSize())
        assertEquals(DETAIL, controller.currentDestination?.id)
    }

    private companion object {
        const val GRAPH = 100
        const val HOME = 1
        const val DETAIL = 2
        const val TO_DETAIL = 10
    }
}
