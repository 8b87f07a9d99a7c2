/*
 * Turns the media router's routes into one state flow for the cast sheet. Route callbacks and view
 * events both end in updateState, which recomputes the whole state from the router's current
 * selected route and route list rather than from the event itself. The only state kept apart from
 * the router is whether the connected device is casting content. The callback is added in init
 * with discovery requested and removed in onCleared.
 */
package com.velbelix.spectrumnews.viewmodel.cast

import androidx.lifecycle.ViewModel
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The cast devices that [mediaRouter] finds for [selector], and the one it is connected to. The
 * cast sheet's device list and connected-device controls send their taps here as
 * [CastDeviceViewEvent]s.
 */
class CastDeviceMediaRouteStateViewModel(
    private val selector: MediaRouteSelector,
    private val mediaRouter: MediaRouter,
) : ViewModel() {

    /**
     * Starts as a loading device list until the first updateState in init replaces it.
     */
    private val _castDeviceMediaRouteStateFlow =
        MutableStateFlow<CastDeviceMediaRouteState>(CastDeviceMediaRouteState.ConnectToDevice(loading = true))
    val castDeviceMediaRouteStateFlow: StateFlow<CastDeviceMediaRouteState> = _castDeviceMediaRouteStateFlow.asStateFlow()

    /**
     * Whether the connected device plays this app's content; kept across route changes.
     */
    private var isCastingContent = false

    private val callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = updateState()
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = updateState()
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = updateState()
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = updateState()
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = updateState()
        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = updateState()
    }

    init {
        // Discovery is requested so that routes matching the selector are found while this view
        // model lives.
        mediaRouter.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        updateState()
    }

    fun sendViewEvent(event: CastDeviceViewEvent) {
        when (event) {
            is CastDeviceViewEvent.SelectedDevice -> findRoute(event.id)?.select()
            is CastDeviceViewEvent.DeselectDevice ->
                if (mediaRouter.selectedRoute.id == event.id) mediaRouter.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
            is CastDeviceViewEvent.ChangeVolume -> findRoute(event.id)?.requestSetVolume(event.volumeLevel)
            is CastDeviceViewEvent.UpdateConnectedDeviceIsCastingContent -> isCastingContent = event.isCastingContent
            // Unselects whatever route is selected, with the stopped reason; DeselectDevice above
            // unselects only when its id matches the selected route.
            CastDeviceViewEvent.DisconnectDevice -> mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        }
        // UpdateConnectedDeviceIsCastingContent changes no route and so fires no callback, which
        // is why the state is recomputed here.
        updateState()
    }

    private fun findRoute(id: String): MediaRouter.RouteInfo? = mediaRouter.routes.firstOrNull { it.id == id }

    /**
     * A selected device route that is connected gives [CastDeviceMediaRouteState.ConnectedToDevice];
     * one still connecting keeps the list showing as connecting; no device at all gives
     * [CastDeviceMediaRouteState.NoDeviceAvailable].
     */
    private fun updateState() {
        val selected = mediaRouter.selectedRoute
        val devices = mediaRouter.routes
            .filter { !it.isDefaultOrBluetooth && it.isEnabled && it.matchesSelector(selector) }
        // Default and Bluetooth routes are not cast devices, so having one of them selected counts
        // as no device selected.
        val isDeviceSelected = !selected.isDefaultOrBluetooth && selected.matchesSelector(selector)
        _castDeviceMediaRouteStateFlow.value = when {
            // This case must be checked before the plain selected case: a selected route that is
            // still connecting keeps the list loading, and only a connected one becomes
            // ConnectedToDevice.
            isDeviceSelected && selected.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING ->
                CastDeviceMediaRouteState.ConnectToDevice(
                    loading = true,
                    devices = devices.map { it.toCastRouteDevice() },
                    connecting = true
                )
            isDeviceSelected ->
                CastDeviceMediaRouteState.ConnectedToDevice(
                    selected.toCastRouteDevice().copy(isCastingContent = isCastingContent)
                )
            // For example, with no device selected and no enabled matching route the state is
            // NoDeviceAvailable; with one such route it is a device list that is not loading.
            devices.isEmpty() -> CastDeviceMediaRouteState.NoDeviceAvailable
            else -> CastDeviceMediaRouteState.ConnectToDevice(devices = devices.map { it.toCastRouteDevice() })
        }
    }

    override fun onCleared() {
        // Stops the router from calling into this view model after it is cleared.
        mediaRouter.removeCallback(callback)
    }
}
