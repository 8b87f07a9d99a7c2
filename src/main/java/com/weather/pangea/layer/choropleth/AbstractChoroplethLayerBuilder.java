package com.weather.pangea.layer.choropleth;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class AbstractChoroplethLayerBuilder
    <LayerT extends ChoroplethLayer, BuilderT extends AbstractChoroplethLayerBuilder<LayerT, BuilderT>>
        extends AbstractLayerBuilder<ChoroplethRenderer, LayerT, BuilderT> {

    private ChoroplethFeatureHandler featureHandler;
    private boolean clickable = true;
    private String countProperty = "";
    /**
     * Default region, applied to the layer in postBuild unless setWorldView is called.
     */
    private WorldView worldView = WorldView.INDIA;

    private Collection<BoundaryRule> boundaryRules;

    protected AbstractChoroplethLayerBuilder(PangeaConfig config) {
        super(config);
        // Defaults are built from the config, so each builder starts with its own unmodifiable
        // list of three rules.
        boundaryRules = ChoroplethHelper.createChoroplethBoundaryRules(config);
    }

    /**
     * Returns the immutable collection of {@link BoundaryRule}s for variable levels of detail.
     */
    public Collection<BoundaryRule> getBoundaryRules() {
        return boundaryRules;
    }

    /**
     * Defines how the choropleth layer will look at different levels of detail, depicted by {@code boundaryRules}.
     * <p>
     * Defaults to {@code ChoroplethHelper.createChoroplethBoundaryRules(PangeaConfig)}
     */
    public BuilderT setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        // Copying means later changes to the caller's collection never reach the builder or the
        // layer. A null collection fails in the ArrayList constructor.
        this.boundaryRules = Collections.unmodifiableList(
            new ArrayList<>(boundaryRules));
        return getThis();
    }

    /**
     * Gets the name of the property to use when aggregating the value to display in the choropleth. This defaults to "".
     */
    public String getCountProperty() {
        return countProperty;
    }

    /**
     * Sets the name of the property to use when aggregating the value to display in the choropleth. If the count
     * property is not found in a feature, or the property value is not numeric, the feature does not contribute to
     * the count; a region without any count gets a count of 0.
     */
    public BuilderT setCountProperty(String countProperty) {
        this.countProperty = Preconditions.checkNotNull(countProperty, "countProperty cannot be null");
        return getThis();
    }

    /**
     * Returns whether the clicks and long presses on the rendered choropleth regions are allowed.
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * Controls whether the choropleth layer will receive clicks and long presses.
     * <p>
     * Default value is {@code true}.
     */
    public BuilderT setClickable(boolean clickable) {
        this.clickable = clickable;
        return getThis();
    }

    @Override
    protected void preBuild() {
        // The handler needs the renderer. It captures the count property as it stands now; changes
        // after build go through the layer's setCountProperty.
        Preconditions.checkState(getRenderer() != null,
                                 "render has to be set before building");
        // Created before super.preBuild so it exists by the time the layer constructor reads it
        // through getFeatureHandler.
        featureHandler = new ChoroplethFeatureHandler(getRenderer(), getCountProperty());
        super.preBuild();
    }

    ChoroplethFeatureHandler getFeatureHandler() {
        return featureHandler;
    }

    @Override
    protected void postBuild(LayerT layer) {
        // Boundary rules and world view are applied to the finished layer rather than passed
        // through its constructor.
        layer.setBoundaryRules(getBoundaryRules());
        layer.setWorldView(worldView);
        super.postBuild(layer);
    }

    /**
     * Gets the map region for this choropleth, defaults to {@link WorldView#INDIA}.
     */
    public WorldView getWorldView() {
        return worldView;
    }

    /**
     * Sets the map region for this choropleth.
     */
    public BuilderT setWorldView(WorldView worldView) {
        this.worldView = Preconditions.checkNotNull(worldView, "worldView cannot be null");
        return getThis();
    }
}
