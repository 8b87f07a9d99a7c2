/*
 * Closed set of device-picker actions; selecting, deselecting and changing volume name their
 * target route by id, while disconnect and the casting-flag update carry no id.
 */
package com.velbelix.spectrumnews.viewmodel.cast

sealed class CastDeviceViewEvent {
    data class SelectedDevice(val id: String) : CastDeviceViewEvent()
    data class DeselectDevice(val id: String) : CastDeviceViewEvent()
    data class ChangeVolume(val id: String, val volumeLevel: Int) : CastDeviceViewEvent()
    data class UpdateConnectedDeviceIsCastingContent(val isCastingContent: Boolean) : CastDeviceViewEvent()
    data object DisconnectDevice : CastDeviceViewEvent()
}
