/*
 * Each setter here forwards its value to the shared handler builder and returns getThis(), so
 * calls chain in the subclass's own builder type. Each getter reads the value back from the
 * handler builder, so this class keeps no copy of any feature setting. The handler is built after
 * the base class's preBuild, from whichever renderer is set at that moment, and a later preBuild
 * replaces the handler built earlier.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.render.overlay.OverlayRenderer;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * The settings the simple and streaming feature layer builders share. They live in a
 * {@link FeatureHandlerBuilder}, from which preBuild builds the layer's {@link FeatureHandler}.
 */
abstract class AbstractFeatureLayerBuilder<LayerT extends FeatureLayer, BuilderT extends AbstractFeatureLayerBuilder<LayerT, BuilderT>>
        extends AbstractLayerBuilder<OverlayRenderer, LayerT, BuilderT> {

    private final FeatureHandlerBuilder featureHandlerBuilder;
    @Nullable
    private FeatureHandler featureHandler;

    AbstractFeatureLayerBuilder(PangeaConfig config) {
        super(config);
        // The application context and event bus are read from the config once, here, so they stay
        // the same for every handler this builder makes.
        featureHandlerBuilder = new FeatureHandlerBuilder(config.getApplicationContext(), config.getEventBus());
    }

    @Override
    protected void preBuild() {
        super.preBuild();
        // The renderer is read at build time and not when it is set, so the handler gets the
        // renderer current when the build starts.
        featureHandler = featureHandlerBuilder.setRenderer(getRenderer()).build();
    }

    /**
     * Null until preBuild.
     */
    @CheckForNull
    FeatureHandler getFeatureHandler() {
        return featureHandler;
    }

    /**
     * Like every setter below, this stores nothing in the builder itself; the value takes effect
     * only when preBuild builds the handler from the handler builder.
     */
    public BuilderT setFeatureFilterer(FeatureFilterer featureFilterer) {
        featureHandlerBuilder.setFeatureFilterer(featureFilterer);
        return getThis();
    }

    @CheckForNull
    public FeatureFilterer getFeatureFilterer() {
        return featureHandlerBuilder.getFeatureFilterer();
    }

    public BuilderT setFeatureSorter(FeatureSorter featureSorter) {
        featureHandlerBuilder.setFeatureSorter(featureSorter);
        return getThis();
    }

    @CheckForNull
    public FeatureSorter getFeatureSorter() {
        return featureHandlerBuilder.getFeatureSorter();
    }

    public BuilderT setFeatureStyler(FeatureStyler featureStyler) {
        featureHandlerBuilder.setFeatureStyler(featureStyler);
        return getThis();
    }

    @CheckForNull
    public FeatureStyler getFeatureStyler() {
        return featureHandlerBuilder.getFeatureStyler();
    }

    public BuilderT setFeatureComputer(FeatureComputer featureComputer) {
        featureHandlerBuilder.setFeatureComputer(featureComputer);
        return getThis();
    }

    @CheckForNull
    public FeatureComputer getFeatureComputer() {
        return featureHandlerBuilder.getFeatureComputer();
    }

    public BuilderT setClusterStyler(ClusterStyler clusterStyler) {
        featureHandlerBuilder.setClusterStyler(clusterStyler);
        return getThis();
    }

    @CheckForNull
    public ClusterStyler getClusterStyler() {
        return featureHandlerBuilder.getClusterStyler();
    }

    /**
     * The distance is passed on as given, with no range check here, so zero or a negative value
     * reaches the handler builder unchanged.
     */
    public BuilderT setClusteringDistance(int clusteringDistance) {
        featureHandlerBuilder.setClusteringDistance(clusteringDistance);
        return getThis();
    }

    public int getClusteringDistance() {
        return featureHandlerBuilder.getClusteringDistance();
    }

    /**
     * Null is accepted here and passed on as is, so it clears any cluster algorithm set before.
     */
    public BuilderT setClusterAlgorithm(@Nullable ClusterAlgorithm clusterAlgorithm) {
        featureHandlerBuilder.setClusterAlgorithm(clusterAlgorithm);
        return getThis();
    }

    @CheckForNull
    public ClusterAlgorithm getClusterAlgorithm() {
        return featureHandlerBuilder.getClusterAlgorithm();
    }

    /**
     * The flag is forwarded as given; the getter below reads it back from the handler builder, not
     * from a field here.
     */
    public BuilderT setFilterOffscreenFeatures(boolean filterOffscreenFeatures) {
        featureHandlerBuilder.setFilterOffscreenFeatures(filterOffscreenFeatures);
        return getThis();
    }

    public boolean isFilterOffscreenFeatures() {
        return featureHandlerBuilder.isFilterOffscreenFeatures();
    }

    /**
     * No range is checked here, so any float, even one outside 0 to 1, is passed to the handler
     * builder.
     */
    public BuilderT setOpacityThreshold(float opacityThreshold) {
        featureHandlerBuilder.setOpacityThreshold(opacityThreshold);
        return getThis();
    }

    public float getOpacityThreshold() {
        return featureHandlerBuilder.getOpacityThreshold();
    }
}
