/*
 * Turns a flat collection of features into choropleth regions for one administration level.
 * Features are grouped by the region ids in that level's key, and each group becomes a region with
 * a summed count. Features one level finer that name the same id become that region's
 * sub-features. Counts come from a named property that is either a number or a numeric string,
 * summed as doubles. The feature handler calls this once per level on each render and reuses the
 * summing method for point inspection.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Converts a collection of features into choropleth regions. A feature may contribute to several regions, as its
 * region key can list several region ids.
 */
class ChoroplethConverter {
    /**
     * Property listing the comma-separated region ids a feature belongs to, read for LEVEL_0,
     * LEVEL_1 and LEVEL_2 respectively.
     */
    private static final String ADMINISTRATION_0_KEY = "twc_adm_0";
    private static final String ADMINISTRATION_1_KEY = "twc_adm_1";
    private static final String ADMINISTRATION_2_KEY = "twc_adm_2";

    /**
     * Values the "admin" property must equal exactly, case included, for a feature to count as a
     * country, state or county feature.
     */
    private static final String ADMINISTRATION_0_ADMIN_TYPE = "country";
    private static final String ADMINISTRATION_1_ADMIN_TYPE = "state";
    private static final String ADMINISTRATION_2_ADMIN_TYPE = "county";

    private static final String TAG = "ChoroplethConverter";

    Collection<ChoroplethRegion> createRegions(Iterable<? extends Feature> features,
                                               AdministrationLevel administrationLevel,
                                               String countProperty) {
        Map<String, Collection<Feature>> features0;
        Map<String, Collection<Feature>> features1;
        // Parent features are grouped by the level's own key. Child features are grouped by the
        // same key but must have the next finer admin type. So a "state" feature with twc_adm_0
        // "A" becomes a sub-feature of country region "A". LEVEL_2 has no finer type, so its
        // regions get no sub-features.
        switch (administrationLevel) {
        case LEVEL_0:
            features0 = groupFeatures(features, ADMINISTRATION_0_KEY, ADMINISTRATION_0_ADMIN_TYPE);
            features1 = groupFeatures(features, ADMINISTRATION_0_KEY, ADMINISTRATION_1_ADMIN_TYPE);
            break;
        case LEVEL_1:
            features0 = groupFeatures(features, ADMINISTRATION_1_KEY, ADMINISTRATION_1_ADMIN_TYPE);
            features1 = groupFeatures(features, ADMINISTRATION_1_KEY, ADMINISTRATION_2_ADMIN_TYPE);
            break;
        case LEVEL_2:
        default:
            features0 = groupFeatures(features, ADMINISTRATION_2_KEY, ADMINISTRATION_2_ADMIN_TYPE);
            features1 = Collections.emptyMap();
            break;
        }
        // Only ids found among parent features yield regions, and child groups with no matching
        // parent are dropped. Output order follows HashMap iteration.
        Collection<ChoroplethRegion> choroplethRegions = new ArrayList<>(features0.size());
        for (Map.Entry<String, Collection<Feature>> entry : features0.entrySet()) {
            String key = entry.getKey();
            ChoroplethRegion choroplethRegion = createRegion(entry.getValue(), features1.get(key), key, countProperty);
            choroplethRegions.add(choroplethRegion);
        }
        return choroplethRegions;
    }

    private ChoroplethRegion createRegion(Collection<Feature> features,
                                          @Nullable Collection<Feature> subFeatures,
                                          String boundaryId, String countProperty) {
        // With no usable count, hasCount is false and the count is 0, which keeps "no data" apart
        // from a real total of zero. Otherwise the double sum is rounded to nearest: 2.5 becomes
        // 3, 2.4 becomes 2.
        Number aggregateCount = getAggregateCount(features, countProperty);
        boolean hasCount = aggregateCount != null;
        return new ChoroplethRegion(boundaryId,
                                    features,
                                    hasCount ? (int) Math.round(aggregateCount.doubleValue()) : 0,
                                    hasCount,
                                    subFeatures == null ? Collections.emptyList() : subFeatures);
    }

    /**
     * Sums the value of {@code countProperty} in all the features.
     * If no property values were found, then {@code null} is returned.
     * Properties that are not {@link Number} or {@link String} are ignored.
     * @param features the source features
     * @param countProperty name of property
     * @return the sum, or {@code null} if none found
     */
    @CheckForNull
    Number getAggregateCount(Iterable<Feature> features, String countProperty) {
        // The flag is needed because a sum of 0.0 cannot tell "no values" from values adding up to
        // zero. An empty collection returns null. Example: 2, "3.5" and "abc" give 5.5, with "abc"
        // logged and skipped.
        boolean hasCount = false;
        double count = 0d;
        for (Feature feature : features) {
            Number value = getCount(feature, countProperty);
            if (value != null) {
                hasCount = true;
                count += value.doubleValue();
            }
        }
        return hasCount ? count : null;
    }

    /**
     * Gets the property value as a {@link Number}.
     * @param feature the source feature
     * @param countProperty name of the property
     * @return the value as a number, or {@code null} if none found.
     */
    @CheckForNull
    private Number getCount(Feature feature, String countProperty) {
        Object countValue = feature.getProperties().get(countProperty);
        // Any other type, and a missing property, fall through to null.
        if (countValue instanceof Number) {
            return (Number) countValue;
        }
        if (countValue instanceof String) {
            try {
                return Double.valueOf((String) countValue);
            } catch (NumberFormatException e) {
                LogUtil.v(TAG, "Unable to parse value for property \"%s\", value was \"%s\"", countProperty, countValue);
            }
        }
        return null;
    }

    private Map<String, Collection<Feature>> groupFeatures(Iterable<? extends Feature> features,
                                                           String administrationKey,
                                                           String administrationType) {
        Map<String, Collection<Feature>> groups = new HashMap<>();
        for (Feature feature : features) {
            if (administrationType.equals(feature.getProperties().get("admin"))) {
                Object regionIdsValue = feature.getProperties().get(administrationKey);
                if (regionIdsValue instanceof String) {
                    String regionIds = (String) regionIdsValue;
                    // Ids are split on commas without trimming, so "A,B" puts the feature in
                    // groups A and B, while "A, B" uses the id " B". The HashSet stops "A,A" from
                    // adding the same feature twice.
                    for (String regionId : regionIds.split(",")) {
                        Collection<Feature> groupFeatures = groups.get(regionId);
                        if (groupFeatures == null) {
                            groupFeatures = new HashSet<>();
                            groups.put(regionId, groupFeatures);
                        }
                        groupFeatures.add(feature);
                    }
                }
            }
        }
        return groups;
    }
}
