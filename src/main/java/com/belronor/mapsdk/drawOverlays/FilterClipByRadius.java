/*
 * Keeps only the features whose bounds center lies within a fixed radius of a center point. The
 * center comes from getCenter() on every call, so subclasses can move it; with no center, the
 * result is empty.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.measurements.DistanceUnit;

import java.util.ArrayList;
import java.util.List;

class FilterClipByRadius implements FeatureFilterer {
    private final double mRadiusNauticalMiles;
    private final LatLng mCenterGP;

    FilterClipByRadius(double radiusInSelectedUnits, LatLng centerGP) {
        // The radius is read as statute miles and stored in nautical miles.
        mRadiusNauticalMiles = DistanceUnit.MILE.toNauticalMiles(radiusInSelectedUnits);
        mCenterGP = centerGP;
    }

    @Override
    public List<Feature> filter(List<Feature> features, ScreenBounds bounds) {

        List<Feature> filteredFeatures = new ArrayList<>();
        LatLng centerGP = getCenter();
        if (centerGP != null) {
            for (Feature f: features) {
                LatLng featureLatLng = f.getBounds().getCenter();
                // distanceTo is treated as kilometers and converted, so both sides of the test are
                // in nautical miles.
                double distanceNM = DistanceUnit.KILOMETER.toNauticalMiles(featureLatLng.distanceTo(centerGP));
                if (distanceNM <= mRadiusNauticalMiles) {
                    filteredFeatures.add(f);
                }
            }
        }
        return filteredFeatures;
    }

    LatLng getCenter() {
        return mCenterGP;
    }
}
