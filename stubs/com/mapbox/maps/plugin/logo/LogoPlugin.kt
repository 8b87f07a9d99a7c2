// Stand-in for Mapbox Maps v11's logo plugin, which no registry here serves: it keeps its settings.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentPlugin

class LogoPlugin : OrnamentPlugin<LogoPlugin>(OrnamentPlugin.BOTTOM_START, 4f)

val MapView.logo: LogoPlugin get() = logoPlugin
