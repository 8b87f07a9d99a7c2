/*
 * Holds the geometry precomputed for one storm cell: a bearing, direction arrow points keyed by
 * zoom, three arcs and a cone. The values are filled in through the setters and read back through
 * the getters.
 */
package com.belronor.mapsdk.drawOverlays;

import android.util.SparseArray;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;

class StormCellsFeatureComputed {

    /**
     * Maps a zoom level to its arrow point; a zoom that was never set returns null.
     */
    private final SparseArray<LatLng> arrowsMap = new SparseArray<>(3);
    /**
     * Stays 0.0 until setBearing is called.
     */
    private double bearing;
    /**
     * Each stays null until its setter is called.
     */
    private Polyline fifteenMinuteArc, thirtyMinuteArc, fortyFiveMinuteArc, sixtyMinuteCone;

    LatLng getArrow(int zoom) {
        return arrowsMap.get(zoom);
    }

    double getBearing() {
        return bearing;
    }

    Polyline getFifteenMinuteArc() {
        return fifteenMinuteArc;
    }

    Polyline getFortyFiveMinuteArc() {
        return fortyFiveMinuteArc;
    }

    Polyline getSixtyMinuteCone() {
        return sixtyMinuteCone;
    }

    Polyline getThirtyMinuteArc() {
        return thirtyMinuteArc;
    }

    void setArrow(int zoom, LatLng arrow) {
        // Setting the same zoom again replaces the earlier point.
        arrowsMap.put(zoom, arrow);
    }

    void setBearing(double bearing) {
        this.bearing = bearing;
    }

    void setFifteenMinuteArc(Polyline fifteenMinuteArc) {
        this.fifteenMinuteArc = fifteenMinuteArc;
    }

    void setFortyFiveMinuteArc(Polyline fortyFiveMinuteArc) {
        this.fortyFiveMinuteArc = fortyFiveMinuteArc;
    }

    void setSixtyMinuteCone(Polyline sixtyMinuteCone) {
        this.sixtyMinuteCone = sixtyMinuteCone;
    }

    void setThirtyMinuteArc(Polyline thirtyMinuteArc) {
        this.thirtyMinuteArc = thirtyMinuteArc;
    }
}
