/*
 * Exercises the casting UI inside MainActivity, which the compose rule launches: the expanded
 * media controller shown in a bottom sheet, the cast sheet driven by
 * CastDeviceMediaRouteStateViewModel, and the unable-to-cast dialog reached by a global action.
 * Media state is reset before each test and the global MediaRouter after it, because both belong
 * to the process. The device test registers DeviceProvider with the router and builds the view
 * model with a selector for the same CATEGORY, so the provider's single route is the device the
 * sheet lists.
 */
package com.velbelix.spectrumnews.cast

import android.content.Context
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.navigation.fragment.NavHostFragment
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.cast.compose.CastBottomSheetInternal
import com.velbelix.spectrumnews.components.showAsBottomSheet
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.stream.player.compose.ExpandedMediaController
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.CastDeviceMediaRouteStateViewModel
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The expanded media controller's cast button, and the cast sheet listing the devices that a route
 * provider (in the cast device's place) publishes and connecting to the one tapped; the unable-to-cast dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /** The expanded controller shows what the media manager, the process's, plays: nothing, as in a new app process. */
    @Before
    fun setUp() = MediaManager.onMediaEvent(MediaEvent.Reset)

    @After
    fun tearDown() {
        // The media router is the process's: the next test starts with a new one, as a new app process would.
        composeRule.runOnUiThread { MediaRouter.resetGlobalRouter() }
        // Drains the router reset posted to the UI thread before Koin is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Publishes one remote playback device under [CATEGORY]. */
    private class DeviceProvider(context: Context) : MediaRouteProvider(context) {
        /**
         * The descriptor holds one enabled route, with id tv and name Living Room TV, remote
         * playback and a control filter in CATEGORY, so only selectors with that category match
         * it.
         */
        init {
            descriptor = MediaRouteProviderDescriptor.Builder().addRoute(
                MediaRouteDescriptor.Builder("tv", "Living Room TV")
                    .addControlFilter(IntentFilter().apply { addCategory(CATEGORY) })
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .build()
            ).build()
        }

        /**
         * A route controller that does nothing, so selecting the route succeeds with no device
         * behind it.
         */
        override fun onCreateRouteController(routeId: String) = object : RouteController() {}
    }

    /**
     * Lists this view and every view beneath it, depth first, with each parent before its
     * children.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    @Test
    fun theExpandedControllerShowsTheCastButton() {
        // A live programme with zero position and duration; only its title is looked up below.
        val live = MediaUiState(
            currentTimeMilliseconds = 0, deviceName = "", durationMilliseconds = 0, endTime = "7:00 PM", imageUrl = "",
            isLive = true, isPlaying = true, subtitle = "News 1", title = "Evening news", startTime = "6:00 PM",
        )
        composeRule.runOnUiThread { composeRule.activity.showAsBottomSheet { ExpandedMediaController(live) } }
        composeRule.onNodeWithText("Evening news").assertExists()

        // Collects the root view of every window, not only the activity's, so the button is found
        // in whichever window holds the sheet.
        val windows = WindowManagerGlobal.getInstance().let { manager -> manager.viewRootNames.map { manager.getRootView(it) } }
        assertTrue(windows.flatMap { it.descendants() }.any { it is SpectrumNewMediaRouteButton })
    }

    @Test
    fun theSheetListsTheDevicesFoundAndConnectsToTheOneTapped() {
        // The selector's category matches DeviceProvider's control filter, which lets the view
        // model find the Living Room TV route.
        val selector = MediaRouteSelector.Builder().addControlCategory(CATEGORY).build()
        // Built through Koin with the selector as its parameter.
        val viewModel = KoinPlatform.getKoin().get<CastDeviceMediaRouteStateViewModel> { parametersOf(selector) }
        composeRule.runOnUiThread {
            // The provider is added on the UI thread before the sheet opens.
            MediaRouter.getInstance(composeRule.activity).addProvider(DeviceProvider(composeRule.activity))
            composeRule.activity.showAsBottomSheet {
                val state by viewModel.castDeviceMediaRouteStateFlow.collectAsState()
                SpectrumNewsTheme { CastBottomSheetInternal(state, sendEvent = viewModel::sendViewEvent) }
            }
        }

        // The sheet first asks the reader to connect; tapping the listed device changes its
        // heading to connected.
        composeRule.onNodeWithText("Connect to a device").assertExists()
        composeRule.onNodeWithText("Living Room TV").performClick()
        composeRule.onNodeWithText("Connected to a device").assertExists()
    }

    @Test
    fun theUnableToCastActionShowsTheDialogItsButtonCloses() {
        // Navigation runs on the UI thread, and the looper is idled afterwards so the dialog is
        // showing before it is read.
        composeRule.runOnUiThread {
            val host = composeRule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(UnableCastDialogFragmentDirections.actionGlobalToUnableToCast())
        }
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's message sits in the platform's android.R.id.message view.
        assertEquals("This video can't be played on your cast device.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button must close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    private companion object {
        /**
         * Used by DeviceProvider's control filter and by the test's selector; the two must stay
         * equal for the route to be listed.
         */
        const val CATEGORY = "com.velbelix.spectrumnews.CAST"
    }
}
