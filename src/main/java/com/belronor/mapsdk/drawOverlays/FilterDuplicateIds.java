/*
 * Reduces a feature list to one feature per id. It sorts the caller's list in place by id so that
 * equal ids sit together, then walks the list and keeps, within each run, the feature the keep
 * comparator ranks highest.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;
import com.belronor.mapsdk.utils.ObjUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FilterDuplicateIds implements FeatureFilterer {
    private final Comparator<Feature> mKeepComparator;
    private final ComparatorSortById mSortComparator = new ComparatorSortById();

    public FilterDuplicateIds(Comparator<Feature> keepComparator)
    {
        mKeepComparator = keepComparator;
    }

    @Override
    public List<Feature> filter(List<Feature> features, ScreenBounds bounds) {

        Collections.sort(features, mSortComparator);

        List<Feature> filteredList = new ArrayList<>();
        Feature prevFeature = null;
        for (Feature curFeature: features)
        {
            // A new id means the previous run is finished, so that run's survivor is written out.
            if (prevFeature == null || !ObjUtils.equals(curFeature.getId(), prevFeature.getId())) {
                if (prevFeature != null) {
                    filteredList.add(prevFeature);
                }
            } else {
                // Ties and lower-ranked duplicates keep the earlier survivor; only a strictly
                // greater one replaces it.
                if (mKeepComparator.compare(curFeature, prevFeature) <= 0) {
                    continue;
                }
            }
            prevFeature = curFeature;
        }

        // Writes the survivor of the last run; an empty input leaves the result empty.
        if(prevFeature != null) {
            filteredList.add(prevFeature);
        }

        return filteredList;
    }

    static class ComparatorSortById implements Comparator<Feature> {
        @Override
        public int compare(Feature lhs, Feature rhs) {
            if (lhs == rhs) return 0;
            // Null features sort before all others.
            if (lhs == null || rhs == null) return lhs == null ? -1 : 1;

            return ObjUtils.compareTo(lhs.getId(), rhs.getId());
        }
    }
}
