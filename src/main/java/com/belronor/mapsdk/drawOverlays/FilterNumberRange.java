package com.belronor.mapsdk.drawOverlays;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.overlay.FeatureFilterer;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the features whose number under propertyName lies between min and max, both included;
 * a feature without such a number is dropped.
 */
public class FilterNumberRange implements FeatureFilterer {
    private final String propertyName;
    private final double min;
    private final double max;

    public FilterNumberRange(String propertyName, double min, double max) {
        this.propertyName = propertyName;
        this.min = min;
        this.max = max;
    }

    @Override
    public List<Feature> filter(List<Feature> items, ScreenBounds screenBounds) {
        List<Feature> result = new ArrayList<>(items.size());
        for (Feature f : items) {
            Object value = f.getProperties().get(propertyName);
            if (value instanceof Number && ((Number) value).doubleValue() >= min
                    && ((Number) value).doubleValue() <= max) {
                result.add(f);
            }
        }
        return result;
    }
}
