package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

/**
 * Makes the overlay that draws a feature at the current screen bounds.
 */
public interface FeatureStyler {

    Overlay style(Feature feature, ScreenBounds bounds);
}
