// Stand-in for Mapbox Maps v11's attribution plugin, which no registry here serves: it keeps its settings.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin

class AttributionPlugin : OrnamentPlugin<AttributionPlugin>(OrnamentPlugin.BOTTOM_START, 4f)

val MapView.attribution: AttributionPlugin get() = attributionPlugin
