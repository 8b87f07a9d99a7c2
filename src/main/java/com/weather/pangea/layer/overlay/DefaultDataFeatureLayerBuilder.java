/*
 * Assembles a DefaultDataFeatureLayer by collecting feature options in a FeatureHandlerBuilder
 * and, during preBuild, filling in each collaborator that was not injected: a
 * FeatureDetailsFetcher for the first product, a FeatureHandler bound to the renderer, and a tiled
 * processor that validates and deduplicates features. preBuild also wraps the configured mapping
 * function in a FeatureMappingFunction that shares this builder's FeaturePool with the finished
 * layer. After the layer is made, postBuild hands it back to a FeatureTiledLayerProcessor. Options
 * on the handler builder only matter when no FeatureHandler was injected.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.cluster.ClusterAlgorithm;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.RequestGenerator;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.overlay.OverlayRenderer;
import com.weather.pangea.util.Function;
import com.weather.pangea.util.IdentityFunction;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class DefaultDataFeatureLayerBuilder extends 
AbstractPangeaDataLayerBuilder<OverlayRenderer, Collection<Feature>, FeatureDataProvider, DefaultDataFeatureLayer, DefaultDataFeatureLayerBuilder> 
implements DataFeatureLayerBuilder {

    /**
     * Null until preBuild builds one or setFeatureHandler injects one; an injected handler means
     * none of the handler-builder options are applied.
     */
    private FeatureHandler featureHandler;
    /**
     * Holds the filterer, sorter, styler, computer, clustering and opacity options; each setter
     * keeps whatever builder instance the call returns.
     */
    private FeatureHandlerBuilder featureHandlerBuilder;
    private FeatureDetailsFetcher featureDetailsFetcher;

    /**
     * False by default, so unless enabled, features sharing an id are reduced to the copy whose
     * valid time is nearest the requested time.
     */
    private boolean duplicateFeaturesAllowed;
    /**
     * Created once per builder and shared by the mapping function and the built layer.
     */
    private final FeaturePool featurePool;

    DefaultDataFeatureLayerBuilder(PangeaConfig pangeaConfig, FeatureHandlerBuilder featureHandlerBuilder) {
        super(pangeaConfig);
        this.featurePool = new FeaturePool();
        // Required because every feature option setter and getter forwards to this handler
        // builder.
        this.featureHandlerBuilder = Preconditions.checkNotNull(featureHandlerBuilder, "featureHandlerBuilder can not be null");
    }

    public DefaultDataFeatureLayerBuilder(PangeaConfig pangeaConfig) {
        // Derives the handler builder from the config's application context and event bus.
        this(pangeaConfig, new FeatureHandlerBuilder(pangeaConfig.getApplicationContext(), pangeaConfig.getEventBus()));
    }

    @Override
    protected String createId(String uniqueId) {
        // The random UUID suffix keeps ids distinct even when two layers get the same uniqueId,
        // for example data_feature_layer_radar_ followed by a fresh UUID each time.
        return "data_feature_layer_" + uniqueId + "_" + UUID.randomUUID();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setFeatureFilterer(FeatureFilterer featureFilterer) {
        // Like the other option setters, this stores the builder returned by the call so chained
        // handler builders are not lost.
        this.featureHandlerBuilder= featureHandlerBuilder.setFeatureFilterer(featureFilterer);
        return this;
    }

    @CheckForNull
    @Override
    public FeatureFilterer getFeatureFilterer() {
        return featureHandlerBuilder.getFeatureFilterer();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setFeatureSorter(FeatureSorter featureSorter) {
        this.featureHandlerBuilder= featureHandlerBuilder.setFeatureSorter(featureSorter);
        return this;
    }

    @CheckForNull
    @Override
    public FeatureSorter getFeatureSorter() {
        return featureHandlerBuilder.getFeatureSorter();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setFeatureStyler(FeatureStyler featureStyler) {
        this.featureHandlerBuilder= featureHandlerBuilder.setFeatureStyler(featureStyler);
        return this;
    }

    @CheckForNull
    @Override
    public FeatureStyler getFeatureStyler() {
        return featureHandlerBuilder.getFeatureStyler();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setFeatureComputer(FeatureComputer featureComputer) {
        this.featureHandlerBuilder= featureHandlerBuilder.setFeatureComputer(featureComputer);
        return this;
    }

    @CheckForNull
    @Override
    public FeatureComputer getFeatureComputer() {
        return featureHandlerBuilder.getFeatureComputer();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setClusterStyler(ClusterStyler clusterStyler) {
        this.featureHandlerBuilder= featureHandlerBuilder.setClusterStyler(clusterStyler);
        return this;
    }

    @CheckForNull
    @Override
    public ClusterStyler getClusterStyler() {
        return featureHandlerBuilder.getClusterStyler();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setClusteringDistance(int clusteringDistance) {
        this.featureHandlerBuilder = featureHandlerBuilder.setClusteringDistance(clusteringDistance);
        return this;
    }

    @Override
    public int getClusteringDistance() {
        return featureHandlerBuilder.getClusteringDistance();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setClusterAlgorithm(@Nullable ClusterAlgorithm clusterAlgorithm) {
        this.featureHandlerBuilder= featureHandlerBuilder.setClusterAlgorithm(clusterAlgorithm);
        return this;
    }

    @CheckForNull
    @Override
    public ClusterAlgorithm getClusterAlgorithm() {
        return featureHandlerBuilder.getClusterAlgorithm();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setFilterOffscreenFeatures(boolean filterOffscreenFeatures) {
        this.featureHandlerBuilder= featureHandlerBuilder.setFilterOffscreenFeatures(filterOffscreenFeatures);
        return this;
    }

    @Override
    public boolean isFilterOffscreenFeatures() {
        return featureHandlerBuilder.isFilterOffscreenFeatures();
    }

    @Override
    public DefaultDataFeatureLayerBuilder setOpacityThreshold(float opacityThreshold) {
        this.featureHandlerBuilder= featureHandlerBuilder.setOpacityThreshold(opacityThreshold);
        return this;
    }

    @Override
    public float getOpacityThreshold() {
        return featureHandlerBuilder.getOpacityThreshold();
    }

    /**
     * Set whether duplicate features (features with the same ID) are allowed in the layer. Defaults to false.
     * @param duplicateFeaturesAllowed If the layer allows duplicate features.
     */
    @Override
    public DefaultDataFeatureLayerBuilder setDuplicateFeaturesAllowed(boolean duplicateFeaturesAllowed) {
        // Only read when preBuild creates the tile processor, so it has no effect if a processor
        // was set beforehand.
        this.duplicateFeaturesAllowed = duplicateFeaturesAllowed;
        return this;
    }

    @Override
    public boolean isDuplicateFeaturesAllowed() {
        return duplicateFeaturesAllowed;
    }

    @Override
    protected DefaultDataFeatureLayer createLayer() {
        return new DefaultDataFeatureLayer(this);
    }

    /**
     * Null before preBuild unless a handler was injected through setFeatureHandler.
     */
    @CheckForNull
    FeatureHandler getFeatureHandler() {
        return featureHandler;
    }

    @CheckForNull
    FeatureDetailsFetcher getFeatureDetailsFetcher() {
        return featureDetailsFetcher;
    }

    FeaturePool getFeaturePool() {
        return featurePool;
    }

    @Override
    protected void preBuild() {

        // Uses only the first product; with no products, iterator().next() throws
        // NoSuchElementException.
        if (getFeatureDetailsFetcher() == null) {
            featureDetailsFetcher = new FeatureDetailsFetcher(getProducts().iterator().next(), getDataProvider());
        }

        // Must come before the tile processor step, which passes this handler to the processor;
        // building it also reads the renderer, so that has to be set by now.
        if (getFeatureHandler() == null) {
            featureHandler = createFeatureHandler();
        }

        // A preset processor is kept as is, which also skips the validator and the
        // duplicate-feature setting.
        if (getTileProcessor() == null) {
            FeatureValidator validator = createFeatureValidator();
            TiledLayerProcessor<Collection<Feature>> processor = createTiledLayerProcessor(this.featureHandler, validator);
            setTileProcessor(processor);
        }

        // The configured mapping function may be unset; the identity function then stands in so
        // the wrapper always has a delegate.
        final Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> delegateMappingFunction = getMappingFunction(); 

        Function<Collection<TileResult<Collection<Feature>>>, Collection<TileResult<Collection<Feature>>>> mappingFunction = 
                delegateMappingFunction == null ? new IdentityFunction<Collection<TileResult<Collection<Feature>>>>() : delegateMappingFunction;
                // The wrapper is installed before super.preBuild, so the base preBuild runs with
                // it in place.
                setMappingFunction(new FeatureMappingFunction(featurePool, mappingFunction));

                super.preBuild();
    }

    @Override
    protected void postBuild(DefaultDataFeatureLayer layer) {
        // A processor of any other type is not given the layer.
        if (getTileProcessor() instanceof FeatureTiledLayerProcessor) {
            FeatureTiledLayerProcessor processor = (FeatureTiledLayerProcessor) getTileProcessor();
            // pass the layer back to the processor
            processor.setLayer(layer);
        }
        super.postBuild(layer);
    }

    @Override
    protected RequestGenerator createRequestGenerator() {
        return new FeatureRequestGenerator();
    }

    private FeatureHandler createFeatureHandler() {
        // The renderer comes from the base builder, and all options set so far on the handler
        // builder are applied at this point.
        return this.featureHandlerBuilder.setRenderer(getRenderer()).build();
    }

    private FeatureValidator createFeatureValidator() {
        // The validity window comes from the base builder's backwards and forwards settings.
        return new FeatureValidator(getValidBackwards(), getValidForwards());
    }

    private TiledLayerProcessor<Collection<Feature>> createTiledLayerProcessor(FeatureHandler handler, FeatureValidator validator) {
        // True disables deduplication; false keeps only the copy of each id closest in time, for
        // example an id A at times 100 and 200 with a requested time of 180 keeps only the copy at
        // 200, since 20 is less than 80.
        FeatureTimeDedupper timeDedupper = duplicateFeaturesAllowed ? new DisabledFeatureTimeDedupper() : new DefaultFeatureTimeDedupper();
        return new FeatureTiledLayerProcessor(handler, validator, timeDedupper);
    }

    /**
     * Injecting a handler makes preBuild skip building one from the handler builder.
     */
    DefaultDataFeatureLayerBuilder setFeatureHandler(FeatureHandler featureHandler) {
        this.featureHandler = featureHandler;
        return this;
    }

    /**
     * Injecting a fetcher makes preBuild skip creating one for the first product.
     */
    DefaultDataFeatureLayerBuilder setFeatureDetailsFetcher(FeatureDetailsFetcher featureDetailsFetcher) {
        this.featureDetailsFetcher = featureDetailsFetcher;
        return this;
    }

    @Override
    protected DefaultDataFeatureLayerBuilder getThis() {
        return this;
    }
}
