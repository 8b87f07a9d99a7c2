/*
 * Keeps one lazily created WSIMapView for the process and moves it between FrameLayout containers.
 * updateParentView detaches the map through removeMap, sets the caller as ready callback, attaches
 * the map and resumes it. Both helpers return early until getInstance has run.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.widget.FrameLayout
import com.velbelix.spectrumnews.utils.addSpectrumRadars
import com.belronor.mapsdk.map.OnWSIMapViewReadyCallback
import com.belronor.mapsdk.map.WSIMapView
import timber.log.Timber

object WSIMapProvider {

    @Volatile
    private var instance: WSIMapView? = null

    fun getInstance(context: Context): WSIMapView {
        // The volatile first read skips the lock once the map exists, and the second check inside
        // the lock stops two threads from each creating one.
        return instance ?: synchronized(this) {
            instance ?: WSIMapView(context).also { wsiMap ->
                wsiMap.addSpectrumRadars()
                instance = wsiMap
            }
        }
    }

    internal fun removeMap() {
        val wsiMap = instance ?: return

        if (wsiMap.parent != null) {
            Timber.d("Removing WSIMap from existing parent.")
            wsiMap.wsiMap.clearRasterLayers()
            wsiMap.wsiMap.clearOverlayLayers()
            wsiMap.wsiMap.delegate = null
            wsiMap.setDelegate(null)
            wsiMap.onPause()
            (wsiMap.parent as? FrameLayout)?.removeView(wsiMap)
        }
    }

    internal fun updateParentView(caller: OnWSIMapViewReadyCallback, container: FrameLayout? = null) {
        val wsiMap: WSIMapView = instance ?: return

        // Nothing happens if the map already sits in container; with null the map is only
        // detached.
        if (wsiMap.parent != container) {
            removeMap()
            Timber.d("Adding WSIMap to $caller")
            wsiMap.setOnMapReadyCallback(caller)
            container?.addView(wsiMap)
            wsiMap.onResume()
        }
    }
}
