/*
 * Stores a box as two WLatLng corners. Containment, centre and longitude span are answered by
 * converting to Pangea's LatLngBounds and asking it, so date-line handling follows Pangea. The
 * Builder collects points in Pangea's builder and reads the resulting corners back.
 */
package com.belronor.mapsdk.utils;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;

/**
 * A latitude/longitude box of the SDK's API; a box whose north-east longitude is below its
 * south-west one crosses the date line.
 */
public class WLatLngBounds {
    public final WLatLng northeast;
    public final WLatLng southwest;

    /**
     * Takes the north-east corner first; swapping the arguments describes a different box.
     */
    public WLatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = new WLatLng(northeast);
        this.southwest = new WLatLng(southwest);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built anew on each call, so contains, getCenter and getLongitudeSpan each pay for one
     * conversion.
     */
    public LatLngBounds toPangeaLL() {
        return new LatLngBounds(northeast.toPangeaLL(), southwest.toPangeaLL());
    }

    public boolean contains(WLatLng point) {
        return toPangeaLL().contains(point.toPangeaLL());
    }

    public WLatLng getCenter() {
        return new WLatLng(toPangeaLL().getCenter());
    }

    public double getLongitudeSpan() {
        return toPangeaLL().getWidth();
    }

    public static class Builder {
        private final com.weather.pangea.geom.LatLngBoundsBuilder builder = LatLngBounds.builder();

        public Builder include(WLatLng point) {
            builder.include(point.toPangeaLL());
            return this;
        }

        public WLatLngBounds build() {
            LatLngBounds bounds = builder.build();
            return new WLatLngBounds(bounds.getNorthEast(), bounds.getSouthWest());
        }
    }
}
