/*
 * Reads a feature's valid time, returning the given default when the feature has none.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.model.feature.Feature;

class FeatureUtil {
    static long getValidTime(Feature f, long defaultValue) {
        Long validTime = f.getValidTime();
        return (validTime != null) ? validTime : defaultValue;
    }
}
