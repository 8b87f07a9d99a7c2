/*
 * Closed set of playback control actions, so a when over them can be exhaustive without an else
 * branch.
 */
package com.velbelix.spectrumnews.viewmodel.cast

sealed class CastControllerViewEvent {
    data class Seek(val position: Long) : CastControllerViewEvent()
    data object ClosedCaption : CastControllerViewEvent()
    data object PlayPause : CastControllerViewEvent()
    data object Stop : CastControllerViewEvent()
    data object Mute : CastControllerViewEvent()
}
