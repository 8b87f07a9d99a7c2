/*
 * Collects a feature handler's parts through chained setters. build fills every unset filterer,
 * sorter, styler, computer and cluster styler with its default, then hands itself to the
 * FeatureHandler constructor, which reads the parts back through the getters. A renderer is
 * required; the cluster algorithm may stay null.
 */
package com.weather.pangea.layer.overlay;

import android.content.Context;

import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.overlay.OverlayRenderer;

import org.greenrobot.eventbus.EventBus;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Settings of a {@link FeatureHandler}: how features are filtered, sorted, computed, styled and
 * clustered. Unset parts fall back to the defaults, which keep, style and show every feature as
 * given, unclustered.
 */
class FeatureHandlerBuilder {

    private final Context context;
    /**
     * Created once with the builder, so every handler built from this builder shares the same
     * overlays set.
     */
    private final OverlaysSet overlaysSet;
    @Nullable
    private OverlayRenderer renderer;
    @Nullable
    private FeatureFilterer featureFilterer;
    @Nullable
    private FeatureSorter featureSorter;
    @Nullable
    private FeatureStyler featureStyler;
    @Nullable
    private FeatureComputer featureComputer;
    @Nullable
    private ClusterStyler clusterStyler;
    @Nullable
    private ClusterAlgorithm clusterAlgorithm;
    /**
     * Left at 0 unless set, as are the offscreen flag (false) and the opacity threshold.
     */
    private int clusteringDistance;
    private boolean filterOffscreenFeatures;
    private float opacityThreshold;

    FeatureHandlerBuilder(Context context, EventBus eventBus) {
        this.context = context;
        this.overlaysSet = new OverlaysSet(eventBus);
    }

    FeatureHandler build() {
        // Checked first, so a missing renderer fails before any default is created.
        Preconditions.checkState(renderer != null, "cannot build a feature handler without a renderer");
        // The defaults are written into the builder's own fields, so the getters return them
        // afterwards and a later build reuses the same instances.
        if (featureFilterer == null) {
            featureFilterer = new DefaultFeatureFilterer();
        }
        if (featureSorter == null) {
            featureSorter = new DefaultFeatureSorter();
        }
        if (featureStyler == null) {
            // The default stylers take the context given at construction.
            featureStyler = new DefaultFeatureStyler(context);
        }
        if (featureComputer == null) {
            featureComputer = new DefaultFeatureComputer();
        }
        if (clusterStyler == null) {
            clusterStyler = new DefaultClusterStyler(context);
        }
        // The handler reads every part from this builder, so all of them must be set before this
        // call.
        return new FeatureHandler(this);
    }

    FeatureHandlerBuilder setRenderer(OverlayRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    /**
     * Null until setRenderer is called; build refuses to run in that case.
     */
    @CheckForNull
    OverlayRenderer getRenderer() {
        return renderer;
    }

    OverlaysSet getOverlaysSet() {
        return overlaysSet;
    }

    FeatureHandlerBuilder setFeatureFilterer(FeatureFilterer featureFilterer) {
        this.featureFilterer = featureFilterer;
        return this;
    }

    /**
     * Null before build when unset; after build, the default filterer.
     */
    @CheckForNull
    FeatureFilterer getFeatureFilterer() {
        return featureFilterer;
    }

    FeatureHandlerBuilder setFeatureSorter(FeatureSorter featureSorter) {
        this.featureSorter = featureSorter;
        return this;
    }

    @CheckForNull
    FeatureSorter getFeatureSorter() {
        return featureSorter;
    }

    FeatureHandlerBuilder setFeatureStyler(FeatureStyler featureStyler) {
        this.featureStyler = featureStyler;
        return this;
    }

    @CheckForNull
    FeatureStyler getFeatureStyler() {
        return featureStyler;
    }

    FeatureHandlerBuilder setFeatureComputer(FeatureComputer featureComputer) {
        this.featureComputer = featureComputer;
        return this;
    }

    @CheckForNull
    FeatureComputer getFeatureComputer() {
        return featureComputer;
    }

    FeatureHandlerBuilder setClusterStyler(ClusterStyler clusterStyler) {
        this.clusterStyler = clusterStyler;
        return this;
    }

    @CheckForNull
    ClusterStyler getClusterStyler() {
        return clusterStyler;
    }

    /**
     * Null is allowed and is not replaced by build; it goes to the FeatureClusterer as given.
     */
    FeatureHandlerBuilder setClusterAlgorithm(@Nullable ClusterAlgorithm clusterAlgorithm) {
        this.clusterAlgorithm = clusterAlgorithm;
        return this;
    }

    @CheckForNull
    ClusterAlgorithm getClusterAlgorithm() {
        return clusterAlgorithm;
    }

    FeatureHandlerBuilder setClusteringDistance(int clusteringDistance) {
        this.clusteringDistance = clusteringDistance;
        return this;
    }

    int getClusteringDistance() {
        return clusteringDistance;
    }

    FeatureHandlerBuilder setFilterOffscreenFeatures(boolean filterOffscreenFeatures) {
        this.filterOffscreenFeatures = filterOffscreenFeatures;
        return this;
    }

    boolean isFilterOffscreenFeatures() {
        return filterOffscreenFeatures;
    }

    /**
     * Handed to the renderer's hit queries through the handler.
     */
    FeatureHandlerBuilder setOpacityThreshold(float opacityThreshold) {
        this.opacityThreshold = opacityThreshold;
        return this;
    }

    float getOpacityThreshold() {
        return opacityThreshold;
    }
}
