package com.belronor.mapsdk.utils;

import com.weather.pangea.map.camera.CameraPosition;

/**
 * Camera positions from the SDK's own coordinates.
 */
public final class WCameraPosition {

    private WCameraPosition() {
    }

    /**
     * @return a position looking straight down, north up, at the point and zoom level
     */
    public static CameraPosition newLatLngZoom(WLatLng target, double zoom) {
        return new CameraPosition(target.toPangeaLL(), zoom, 0, 0);
    }
}
