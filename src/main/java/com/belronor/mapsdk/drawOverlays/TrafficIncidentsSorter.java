/*
 * Orders traffic incident features by descending numeric type, returning a sorted copy and leaving
 * the input list's order unchanged.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.layer.overlay.FeatureSorter;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrafficIncidentsSorter implements FeatureSorter {

    /**
     * Type 6 maps to 1 and sorts first; a missing type defaults to 0, maps to 7 and sorts last.
     */
    private int getInvertedType(Feature feature) {
        int type = PropertiesUtil.getInt(feature.getProperties(), "type", 0);
        // invert types so that higher types sort first
        return 7 - type;
    }

    @Override
    public List<Feature> sort(List<Feature> features) {
        List<Feature> sorted = new ArrayList<>(features);
        // Collections.sort is stable, so features with equal type keep their input order.
        Collections.sort(sorted, new Comparator<Feature>() {
            @Override
            public int compare(Feature left, Feature right) {
                int leftType = getInvertedType(left);
                int rightType = getInvertedType(right);
                return (leftType < rightType) ? -1 : (leftType == rightType ? 0 : 1);
            }
        });
        return sorted;
    }
}
