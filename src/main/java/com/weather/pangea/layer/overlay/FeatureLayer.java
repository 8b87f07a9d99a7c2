package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * A layer that shows features as overlays, styled by its feature styler.
 */
public interface FeatureLayer extends Layer, FeatureFinder, OverlayFinder {

    /**
     * Builds the overlays of the features again.
     */
    void updateOverlays();

    /**
     * Styles the features again, keeping their overlays' places.
     */
    void restyle();

    /**
     * Draws the current overlays again.
     */
    void rerender();

    Collection<Feature> getFeatures();
}
