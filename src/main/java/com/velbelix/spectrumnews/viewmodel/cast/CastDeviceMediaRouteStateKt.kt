/*
 * Maps a MediaRouter route into the app's CastRouteDevice model, copying most fields directly.
 */
@file:JvmName("CastDeviceMediaRouteStateKt")

package com.velbelix.spectrumnews.viewmodel.cast

import androidx.mediarouter.media.MediaRouter

/**
 * A null description becomes an empty string, and volume change counts as supported only when the
 * route reports PLAYBACK_VOLUME_VARIABLE, so fixed-volume routes report false.
 */
fun MediaRouter.RouteInfo.toCastRouteDevice() =
    CastRouteDevice(
        connectionState = connectionState,
        description = description.orEmpty(),
        id = id,
        supportsVolumeChange = volumeHandling == MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE,
        name = name,
        volume = volume,
        volumeMax = volumeMax,
    )
