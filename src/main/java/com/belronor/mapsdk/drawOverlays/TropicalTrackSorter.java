/*
 * Orders storm track features for drawing. sort copies the incoming list and sorts the copy with a
 * comparator that puts polygons first, then polylines, then points. Within each geometry kind it
 * ranks current position, then forecast position, then history and any other value of the
 * stormFeatureType property. The property key and its values come from TropicalTrackStyler, so
 * both classes must agree on them.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.layer.overlay.FeatureSorter;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.feature.PolylineFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TropicalTrackSorter implements FeatureSorter {

    /**
     * These are geometry ranks, and lower ranks sort first. Anything that is neither a point nor a
     * polyline gets rank 0.
     */
    private static final int POINT_FEATURE_VALUE = 2;
    private static final int LINE_FEATURE_VALUE = 1;
    private static final int POLYGON_FEATURE_VALUE = 0;
    private static final int CURRENT_FEATURE_VALUE = 0;
    private static final int FORECAST_FEATURE_VALUE = 1;
    private static final int HISTORY_FEATURE_VALUE = 2;

    /**
     * Geometry rank decides first, and the storm feature type is consulted only when both features
     * have the same kind. For example, a forecast point, ranked (2,1), sorts after a history
     * polyline, ranked (1,2).
     */
    private final Comparator<Feature> featureComparator = new Comparator<Feature>() {
        @Override
        public int compare(final Feature firstFeature, final Feature secondFeature) {
            int firstClassValue = getClassValue(firstFeature);
            int secondClassValue = getClassValue(secondFeature);
            int comparison = compareInt(firstClassValue, secondClassValue);
            if (comparison == 0) {
                int firstFeatureValue = getFeatureTypeValue(firstFeature);
                int secondFeatureValue = getFeatureTypeValue(secondFeature);
                comparison = compareInt(firstFeatureValue, secondFeatureValue);
            }
            return comparison;
        }
    };

    private static int compareInt(final int i1, final int i2) {
        // The signum of the difference yields -1, 0 or 1. The ranks only span 0 to 2, so the
        // subtraction cannot overflow.
        return (int) Math.signum(i1 - i2);
    }

    private int getClassValue(final Feature feature) {
        if (feature instanceof PointFeature) {
            return POINT_FEATURE_VALUE;
        }
        if (feature instanceof PolylineFeature) {
            return LINE_FEATURE_VALUE;
        }
        return POLYGON_FEATURE_VALUE;
    }

    private int getFeatureTypeValue(final Feature feature) {
        String stormFeatureType = PropertiesUtil.getString(feature.getProperties(),
                TropicalTrackStyler.STORM_FEATURE_TYPE_KEY,
                "unknown");

        switch (stormFeatureType) {
            case TropicalTrackStyler.CURRENT_POSITION:
                return CURRENT_FEATURE_VALUE;
            case TropicalTrackStyler.FORECAST_POSITION:
                return FORECAST_FEATURE_VALUE;
            case TropicalTrackStyler.HISTORY_POSITION:
            default:
                return HISTORY_FEATURE_VALUE;
        }

    }

    @Override
    public List<Feature> sort(final List<Feature> featuresList) {
        // Sorting a copy leaves the caller's list order untouched. Collections.sort is stable, so
        // features with equal ranks keep their input order.
        List<Feature> sortedFeatures = new ArrayList<>(featuresList);
        Collections.sort(sortedFeatures, featureComparator);
        return sortedFeatures;
    }
}
