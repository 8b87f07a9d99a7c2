/*
 * Shows a traffic map: it inflates a data-bound layout whose container is handed to the base map
 * class, then, once the map starts, adds the traffic flow overlay and updates time playback.
 * Clicks from the layout arrive through the TrafficInteractionHandler methods implemented here.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.velbelix.spectrumnews.databinding.FragmentTrafficBinding
import com.belronor.mapsdk.map.WSIMap

import timber.log.Timber

class TrafficFragment : MapFragment(), TrafficInteractionHandler {

    override var mapContainer: FrameLayout? = null

    override val defaultMapZoom: Double = 14.0

    override val adobePageName: String
        get() = TRAFFIC_FLOWS_NAME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentTrafficBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout's bindings as its TrafficInteractionHandler.
        binding.handler = this

        mapContainer = binding.trafficMapContainer

        return binding.root
    }

    override fun onMapStarted(map: WSIMap) {
        // Show the traffic flow overlay if the map offers one and it is not added yet
        val trafficFlow = map.allGeoOverlays.firstOrNull { it.name == TRAFFIC_FLOWS_NAME }
        // The name must match TRAFFIC_FLOWS_NAME exactly; if no overlay has that name, the map is
        // left without one.
        if (trafficFlow != null && !map.hasOverlay(trafficFlow)) {
            map.addOverlay(trafficFlow, mapView)
        }
        // Runs on every start, whether or not an overlay was added.
        updateTimePlayback(map)
    }

    // *** Interaction Handlers ***
    override fun onTrafficAlertClicked() {
        Timber.d("TODO: Traffic Alert Clicked")
    }

    override fun onCenterClicked() = this.centerMap()

    companion object {
        private const val TRAFFIC_FLOWS_NAME = "TrafficFlows"
    }
}
