/*
 * Orders features by the value each holds under one property key, comparing those values with
 * ObjUtils.compareTo; as a filterer it only reorders and drops nothing.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;
import com.belronor.mapsdk.utils.ObjUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilterSortAscend implements FeatureFilterer, Comparator<Feature> {
    private final String sortKey;

    public FilterSortAscend(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Feature a, Feature b) {
        return ObjUtils.compareTo(a.getProperties().get(sortKey), b.getProperties().get(sortKey));
    }

    @Override
    public List<Feature> filter(List<Feature> items, ScreenBounds screenBounds) {
        // Sorts the caller's list in place and returns that same list, so the list passed in must
        // be modifiable.
        Collections.sort(items, this);
        return items;
    }
}
