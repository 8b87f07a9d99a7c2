/*
 * Holds an immutable camera position whose target must be non-null. equals compares every field
 * exactly, and hashCode treats signed zeros the same way equals does. toString prints the angles
 * with fixed rounding under Locale.US.
 */
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Where the map camera looks: its target, zoom level, bearing (degrees clockwise from north) and
 * tilt (degrees from straight down).
 */
public class CameraPosition {

    private final LatLng target;
    private final double zoom;
    private final double bearing;
    private final double tilt;

    public CameraPosition(LatLng target, double zoom, double bearing, double tilt) {
        this.target = Preconditions.checkNotNull(target, "target cannot be null");
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }

    public double getBearing() {
        return bearing;
    }

    public double getTilt() {
        return tilt;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition that = (CameraPosition) o;
        // Uses exact == on doubles, so 0.0 equals -0.0, and a position holding NaN is not equal
        // even to itself.
        return target.equals(that.target) && zoom == that.zoom && bearing == that.bearing && tilt == that.tilt;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so positions that equals calls equal also get the same
        // hash; without it, zoom -0.0 and 0.0 would hash differently.
        return ((target.hashCode() * 31 + Double.hashCode(zoom + 0.0)) * 31 + Double.hashCode(bearing + 0.0)) * 31
                + Double.hashCode(tilt + 0.0);
    }

    @Override
    public String toString() {
        // Locale.US always uses a dot as the decimal mark; a zoom of 3.14159 prints as 3.14 and a
        // bearing of 45.06 prints as 45.1.
        return String.format(Locale.US, "CameraPosition{%s, zoom=%.2f, bearing=%.1f, tilt=%.1f}", target, zoom, bearing, tilt);
    }
}
