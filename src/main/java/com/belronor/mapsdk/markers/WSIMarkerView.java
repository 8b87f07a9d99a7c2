/*
 * Wraps a Pangea IconMarker and passes each property read or write straight to it, so every change
 * shows on the live marker. Only the position is converted, between the SDK's WLatLng and the
 * library's geo point.
 */
package com.belronor.mapsdk.markers;

import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconMarker;
import com.belronor.mapsdk.utils.WLatLng;

public class WSIMarkerView {
    public final IconMarker marker;

    public WSIMarkerView(IconMarker marker) {
        this.marker = marker;
    }

    public Icon getIcon() {
        return marker.getIcon();
    }

    public float getOpacity() {
        return marker.getOpacity();
    }

    /**
     * Builds a new WLatLng on each call; to move the marker, call setPosition.
     */
    public WLatLng getPosition() {
        return new WLatLng(marker.getGeoPoint());
    }

    public float getRotation() {
        return marker.getRotation();
    }

    public float getScaleFactor() {
        return marker.getScaleFactor();
    }

    public int getTouchPadding() {
        return marker.getTouchPadding();
    }

    public void setIcon(Icon icon) {
        marker.setIcon(icon);
    }

    public void setOpacity(float opacity) {
        marker.setOpacity(opacity);
    }

    /**
     * position must be non-null. It is converted with toPangeaLL before the marker gets it.
     */
    public void setPosition(WLatLng position) {
        marker.setGeoPoint(position.toPangeaLL());
    }

    public void setRotation(float rotation) {
        marker.setRotation(rotation);
    }

    public void setScaleFactor(float scale) {
        marker.setScaleFactor(scale);
    }

    public void setTouchPadding(int padding) {
        marker.setTouchPadding(padding);
    }
}
