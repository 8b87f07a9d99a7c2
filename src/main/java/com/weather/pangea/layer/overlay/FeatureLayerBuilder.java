package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.render.overlay.OverlayRenderer;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Self-typed builder of feature layers: how their features are filtered, sorted, computed, styled
 * and clustered. Unset parts keep, style and show every feature as given.
 */
public interface FeatureLayerBuilder<LayerT extends FeatureLayer, BuilderT extends FeatureLayerBuilder<LayerT, BuilderT>>
        extends LayerBuilder<LayerT, BuilderT> {

    BuilderT setRenderer(OverlayRenderer renderer);

    @CheckForNull
    OverlayRenderer getRenderer();

    BuilderT setFeatureFilterer(FeatureFilterer featureFilterer);

    @CheckForNull
    FeatureFilterer getFeatureFilterer();

    BuilderT setFeatureSorter(FeatureSorter featureSorter);

    @CheckForNull
    FeatureSorter getFeatureSorter();

    BuilderT setFeatureStyler(FeatureStyler featureStyler);

    @CheckForNull
    FeatureStyler getFeatureStyler();

    BuilderT setFeatureComputer(FeatureComputer featureComputer);

    @CheckForNull
    FeatureComputer getFeatureComputer();

    BuilderT setClusterStyler(ClusterStyler clusterStyler);

    @CheckForNull
    ClusterStyler getClusterStyler();

    /**
     * How near, in pixels, point features must lie to share a cluster.
     */
    BuilderT setClusteringDistance(int clusteringDistance);

    int getClusteringDistance();

    /**
     * The algorithm that clusters point features; null, the default, clusters none.
     */
    BuilderT setClusterAlgorithm(@Nullable ClusterAlgorithm clusterAlgorithm);

    @CheckForNull
    ClusterAlgorithm getClusterAlgorithm();

    /**
     * Whether features outside the screen bounds are left out before filtering. Defaults to false.
     */
    BuilderT setFilterOffscreenFeatures(boolean filterOffscreenFeatures);

    boolean isFilterOffscreenFeatures();

    /**
     * Opacity threshold used when querying overlays at a screen location. Defaults to 0.
     */
    BuilderT setOpacityThreshold(float opacityThreshold);

    float getOpacityThreshold();
}
