/*
 * Orders storm cell features by their storm_type property, highest first. It returns a sorted
 * copy, so the caller's list keeps its order.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.layer.overlay.FeatureSorter;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StormCellSorter implements FeatureSorter {
    private int getStormType(Feature item) {
        // A missing or non-integer storm_type counts as 0.
        return PropertiesUtil.getInt(item.getProperties(), "storm_type", 0);
    }

    @Override
    public List<Feature> sort(List<Feature> items) {
        List<Feature> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<Feature>() {
            @Override
            public int compare(Feature a, Feature b) {
                int aStormType = getStormType(a);
                int bStormType = getStormType(b);
                // Comparing b before a gives descending order; e.g. types 1, 3, 0 become 3, 1, 0.
                return Integer.compare(bStormType, aStormType);
            }
        });
        return sorted;
    }
}
