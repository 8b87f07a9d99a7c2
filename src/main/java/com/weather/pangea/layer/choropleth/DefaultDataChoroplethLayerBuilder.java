/*
 * Builds DefaultDataChoroplethLayer from boundary rules, count property, world view and
 * clickability, creating a ChoroplethFeatureHandler around the renderer and count property during
 * validateReadyForBuild. The layer constructor reads that handler, so validation has to run before
 * createLayer. postBuild then pushes boundary rules and world view into the built layer, which
 * forwards them to the renderer. Defaults are an empty count property, clickable, the United
 * States world view and boundary rules derived from the config.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

/**
 * Obtains its data from a {@link DataProvider}.
 */
public class DefaultDataChoroplethLayerBuilder extends
        AbstractPangeaDataLayerBuilder<ChoroplethRenderer, Collection<Feature>, DataProvider<Collection<Feature>>, DefaultDataChoroplethLayer, DefaultDataChoroplethLayerBuilder>
        implements DataChoroplethLayerBuilder {


    private ChoroplethFeatureHandler featureHandler;
    /**
     * Remembers the processor this builder created, so a later build can tell it apart from one
     * the caller set.
     */
    private ChoroplethTileProcessor builtTileProcessor;
    private String countProperty = "";
    private boolean clickable = true;
    private WorldView worldView = WorldView.UNITED_STATES;
    private Collection<BoundaryRule> boundaryRules;

    public DefaultDataChoroplethLayerBuilder(PangeaConfig config) {
        super(config);

        boundaryRules = ChoroplethHelper.createChoroplethBoundaryRules(config);
    }

    @Override
    public Collection<BoundaryRule> getBoundaryRules() {
        return boundaryRules;
    }

    @Override
    public DataChoroplethLayerBuilder setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        // Stored as an unmodifiable copy; a null collection throws NullPointerException from the
        // ArrayList constructor.
        this.boundaryRules = Collections.unmodifiableList(new ArrayList<>(boundaryRules));
        return this;
    }

    @Override
    public String getCountProperty() {
        return countProperty;
    }

    @Override
    public DefaultDataChoroplethLayerBuilder setCountProperty(String countProperty) {
        this.countProperty = Preconditions.checkNotNull(countProperty, "countProperty cannot be null");
        return this;
    }

    @Override
    public WorldView getWorldView() {
        return worldView;
    }

    @Override
    public DataChoroplethLayerBuilder setWorldView(WorldView worldView) {
        this.worldView = Preconditions.checkNotNull(worldView, "worldView cannot be null");
        return this;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public DataChoroplethLayerBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @Override
    protected String createId(String staticId) {
        // A random UUID suffix keeps ids unique even when two layers share a staticId.
        return "data_choropleth_layer_" + staticId + "_" + UUID.randomUUID();
    }

    @Override
    protected DefaultDataChoroplethLayer createLayer() {
        return new DefaultDataChoroplethLayer(this);
    }

    @Override
    protected void validateReadyForBuild() {
        Preconditions.checkState(getRenderer() != null, "render has to be set before building");

        // A new handler per build, so layers built from one builder do not share handler state; it
        // captures countProperty's value at this moment.
        featureHandler = new ChoroplethFeatureHandler(getRenderer(), countProperty);

        // A caller-set processor is kept, but one from a previous build is replaced so it feeds
        // the new handler. Building twice without setTileProcessor makes the second call create a
        // fresh processor.
        if (getTileProcessor() == null || getTileProcessor() == builtTileProcessor) {
            builtTileProcessor = new ChoroplethTileProcessor(featureHandler);
            setTileProcessor(builtTileProcessor);
        }

        super.validateReadyForBuild();
    }

    @Override
    protected void postBuild(DefaultDataChoroplethLayer built) {
        // Applied after construction because the layer's setters forward to the renderer.
        built.setBoundaryRules(boundaryRules);
        built.setWorldView(worldView);
        super.postBuild(built);
    }

    ChoroplethFeatureHandler getFeatureHandler() {
        return featureHandler;
    }

    @Override
    public boolean isTiled() {
        // Returns false whatever setTiled was given.
        return false;
    }
}
