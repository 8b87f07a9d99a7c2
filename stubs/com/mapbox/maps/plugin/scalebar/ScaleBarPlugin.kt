// Stand-in for Mapbox Maps v11's scale bar plugin, which no registry here serves: it keeps its settings.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.DistanceUnits
import com.mapbox.maps.plugin.OrnamentPlugin

class ScaleBarPlugin : OrnamentPlugin<ScaleBarPlugin>(OrnamentPlugin.TOP_START, 4f) {
    var distanceUnits = DistanceUnits.METRIC
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
val MapView.scaleBar: ScaleBarPlugin get() = scaleBarPlugin
