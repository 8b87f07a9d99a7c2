/*
 * Adds extension functions on WSIMapView, compiled into the SmartRadarUtilsKt class: one switches
 * smart radar on or off, the other adds a smart radar layer for each entry in
 * SmartRadarUtils.radarIds.
 */
@file:JvmName("SmartRadarUtilsKt")

package com.velbelix.spectrumnews.utils

import androidx.core.content.ContextCompat
import com.velbelix.spectrumnews.R
import com.belronor.mapsdk.map.WSIMapView
import com.belronor.mapsdk.radar.SweepArmSpeed
import java.util.concurrent.TimeUnit

fun WSIMapView.enableSmartRadar(enable: Boolean) {
    if (this.hasSmartRadar()) {
        // Writes enabled only on maps with smart radar and only when the value changes.
        if (this.smartRadarManager?.enabled != enable) {
            this.smartRadarManager?.enabled = enable
        }
    }
}

fun WSIMapView.addSpectrumRadars() {
    // Every layer gets the same seven-second sweep arm speed and the radar_blue colour.
    val sweepArmSpeed = SweepArmSpeed(TimeUnit.SECONDS.toMillis(7))
    val spectrumBlue = ContextCompat.getColor(this.context, R.color.radar_blue)
    for ((key, value) in SmartRadarUtils.radarIds) {
        this.addSmartRadarLayer(key, value, sweepArmSpeed, 0.5f, spectrumBlue)
    }
}
