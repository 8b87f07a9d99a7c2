/*
 * Checks that the cast view model turns media routes into its device states. A test-only
 * MediaRouteProvider publishes one remote route whose control category matches the selector the
 * view model is built with. The state starts as NoDeviceAvailable and becomes ConnectToDevice once
 * the router reports the route. It becomes ConnectedToDevice after the select and casting events,
 * and returns to the same listed state on deselect. The router is process-wide, so tearDown resets
 * it along with Koin and the server.
 */
package com.velbelix.spectrumnews.viewmodel.cast

import android.content.Context
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.repository.startAppKoin
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The cast sheet's devices, from the app's Koin modules, with a route provider in the device's place.
 */
@RunWith(RobolectricTestRunner::class)
class CastDeviceMediaRouteStateViewModelTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The media router is the process's: the next test starts with a new one.
        MediaRouter.resetGlobalRouter()
        stopKoin()
        server.shutdown()
    }

    /** Publishes one remote playback device under [CATEGORY]. */
    private class DeviceProvider(context: Context) : MediaRouteProvider(context) {
        init {
            // The control filter's category is what the selector matches. Variable volume handling
            // is what the test reads back as supportsVolumeChange true.
            descriptor = MediaRouteProviderDescriptor.Builder().addRoute(
                MediaRouteDescriptor.Builder("tv", "Living Room TV")
                    .addControlFilter(IntentFilter().apply { addCategory(CATEGORY) })
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                    .setVolumeMax(10)
                    .setEnabled(true)
                    .build()
            ).build()
        }

        /**
         * A controller that does nothing is enough for the router to select the route.
         */
        override fun onCreateRouteController(routeId: String) = object : RouteController() {}
    }

    @Test
    fun aFoundDeviceIsListedConnectedAndLeft() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = startAppKoin(server)
        val selector = MediaRouteSelector.Builder().addControlCategory(CATEGORY).build()
        val viewModel = koin.get<CastDeviceMediaRouteStateViewModel> { parametersOf(selector) }
        assertEquals(CastDeviceMediaRouteState.NoDeviceAvailable, viewModel.castDeviceMediaRouteStateFlow.value)

        // Adding the provider publishes the route, and idling the main looper delivers the
        // router's callbacks to the view model.
        MediaRouter.getInstance(context).addProvider(DeviceProvider(context))
        ShadowLooper.idleMainLooper()
        val listed = viewModel.castDeviceMediaRouteStateFlow.value as CastDeviceMediaRouteState.ConnectToDevice
        val device = listed.devices.single()
        assertEquals("Living Room TV" to true, device.name to device.supportsVolumeChange)

        // Both events are sent before idling, so the expected state is the selected device with
        // isCastingContent set.
        viewModel.sendViewEvent(CastDeviceViewEvent.SelectedDevice(device.id))
        viewModel.sendViewEvent(CastDeviceViewEvent.UpdateConnectedDeviceIsCastingContent(true))
        ShadowLooper.idleMainLooper()
        assertEquals(
            CastDeviceMediaRouteState.ConnectedToDevice(device.copy(isCastingContent = true)),
            viewModel.castDeviceMediaRouteStateFlow.value
        )

        viewModel.sendViewEvent(CastDeviceViewEvent.DeselectDevice(device.id))
        ShadowLooper.idleMainLooper()
        // Deselecting is expected to give back exactly the earlier listed state, with the device
        // unchanged.
        assertEquals(listed, viewModel.castDeviceMediaRouteStateFlow.value)
    }

    private companion object {
        /**
         * Shared by the provider's filter and the selector, so only this test's route matches.
         */
        const val CATEGORY = "com.velbelix.spectrumnews.CAST"
    }
}
