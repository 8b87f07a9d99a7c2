/*
 * Clips features to 100 miles around one static center shared by every instance; setCenter moves
 * it, and the getCenter override makes existing filters follow the new center.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.LatLng;

public final class FilterLightningRadius extends FilterClipByRadius {
    private static final double RADIUS_MILES = 100.0;
    private static LatLng CENTER_GP = new LatLng(0.0, 0.0);

    public FilterLightningRadius() {
        super(RADIUS_MILES, CENTER_GP);
    }

    public static void setCenter(LatLng centerGP) {
        CENTER_GP = centerGP;
    }

    @Override
    public LatLng getCenter() {
        return CENTER_GP;
    }
}
