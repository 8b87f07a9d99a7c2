/*
 * Finishes handling a map tap. It runs the view's touchJob on the main dispatcher, passing in the
 * shared marker list, tapped flag and feature set, and waits for it to end before reading those
 * values. It then reports either the tapped markers or the tap's geographic location with the
 * gathered features, never both.
 */
package com.weather.mapsdk

import com.weather.mapsdk.interfaces.OnTWCMapMarkerTapCallback
import com.weather.mapsdk.interfaces.OnTWCMapTouchEventCallback
import com.weather.mapsdk.models.TWCMapSDKMarker
import com.weather.pangea.core.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun handleTapCompletion(view: TWCMapView, point: Point, tappedMarkers: MutableList<TWCMapSDKMarker>, markerTapped: Ref.BooleanRef, mapSDKFeaturesSet: MutableSet<TWCMapSDKFeature>) {
    val job = CoroutineScope(Dispatchers.Main).launch {
        view.touchJob(this, point, tappedMarkers, markerTapped, mapSDKFeaturesSet)
    }
    // Join before reading, so touchJob's work on the flag and collections is complete first.
    job.join()

    val featureArray = ArrayList(mapSDKFeaturesSet)

    // If the flag is set but the list is empty, no callback fires at all.
    if (markerTapped.element && tappedMarkers.isNotEmpty()) {
        view.mapMarkerTapEventCallback?.onMarkerTap(tappedMarkers)
    }

    // The internal touch callback fires before the public one.
    if (!markerTapped.element) {
        val topAlertFeature = with(view) { featureArray.makeAlertsInTop() }.toSet()
        val location = view.mapboxViewport.convertToGeo(point)
        view.mapTouchEventCallbackInternal?.onTouch(location.latitude, location.longitude, topAlertFeature)
        view.mapTouchEventCallback?.onTouch(location.latitude, location.longitude, topAlertFeature)
    }
}
