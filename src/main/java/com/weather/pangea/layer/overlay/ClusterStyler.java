package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Overlay;

/**
 * Clusters styler interface.
 *
 * This interface is used to change styling of clusters.
 */

public interface ClusterStyler {
    /**
     * Builds the overlay for one cluster of point features; screenBounds is the current view.
     */
    Overlay style(Cluster<PointFeature> cluster, ScreenBounds screenBounds);
}
