// Stand-in for Mapbox Maps v11's gestures plugin, which no registry here serves: it keeps which gestures move the map.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView

class GesturesPlugin {
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var pitchEnabled = true
    var rotateEnabled = true
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin
