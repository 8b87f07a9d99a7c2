/*
 * Chains several feature filterers into one: each filterer, in list order, receives the previous
 * one's output, and the last result is returned.
 */
package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.List;

public class FilterList extends ArrayList<FeatureFilterer> implements FeatureFilterer {
    @Override
    public List<Feature> filter(List<Feature> items, ScreenBounds screenBounds) {
        // With no filterers added, the input list is returned as given.
        for(FeatureFilterer filterer : this) {
            try {
                items = filterer.filter(items, screenBounds);
            } catch (Exception ignored) {
                //A failing filterer is skipped and the list is passed on unchanged
            }
        }
        return items;
    }
}
