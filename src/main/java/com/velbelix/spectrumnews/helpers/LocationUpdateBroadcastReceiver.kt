package com.velbelix.spectrumnews.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import com.velbelix.spectrumnews.managers.RefreshingLocationManager
import org.koin.java.KoinJavaComponent

/**
 * Receives the periodic device locations that [RefreshingLocationManager] asked for and hands the
 * newest to it.
 */
class LocationUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val location = LocationResult.extractResult(intent)?.lastLocation ?: return
        KoinJavaComponent.get<RefreshingLocationManager>(RefreshingLocationManager::class.java)
            .updateLocationWithDistance(location.latitude to location.longitude)
    }
}
