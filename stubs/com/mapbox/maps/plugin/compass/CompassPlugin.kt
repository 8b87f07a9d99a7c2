// Stand-in for Mapbox Maps v11's compass plugin, which no registry here serves: it keeps its settings.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin

class CompassPlugin : OrnamentPlugin<CompassPlugin>(OrnamentPlugin.TOP_END, 4f) {
    var fadeWhenFacingNorth = true
}

val MapView.compass: CompassPlugin get() = compassPlugin
