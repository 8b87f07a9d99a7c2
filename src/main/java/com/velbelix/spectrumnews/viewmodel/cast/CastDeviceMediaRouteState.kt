/*
 * Three mutually exclusive route states: picking from listed devices, connected to one device, or
 * no device available.
 */
package com.velbelix.spectrumnews.viewmodel.cast

sealed class CastDeviceMediaRouteState {
    /**
     * The defaults describe an idle, empty picker, so ConnectToDevice() with no arguments is a
     * valid starting state.
     */
    data class ConnectToDevice(
        val loading: Boolean = false,
        val devices: List<CastRouteDevice> = emptyList(),
        val connecting: Boolean = false,
    ) : CastDeviceMediaRouteState()

    data class ConnectedToDevice(val device: CastRouteDevice) : CastDeviceMediaRouteState()
    data object NoDeviceAvailable : CastDeviceMediaRouteState()
}
