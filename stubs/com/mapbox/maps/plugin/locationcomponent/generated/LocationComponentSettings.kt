// Stand-in for Mapbox Maps v11's location component settings, which no registry here serves.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentSettings {
    class Builder {
        var showAccuracyRing = false
        var pulsingEnabled = false
        var pulsingColor = 0
        var accuracyRingColor = 0
        var accuracyRingBorderColor = 0
        var slot: String? = null
        var locationPuck: LocationPuck = LocationPuck2D()
    }
}
