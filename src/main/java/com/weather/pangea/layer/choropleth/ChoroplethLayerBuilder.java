package com.weather.pangea.layer.choropleth;

import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.Collection;

import javax.annotation.CheckForNull;

/**
 * Interface for building {@link ChoroplethLayer} instances.
 * <p>
 * <b>Note, objects of this type should not be shared between threads.</b>
 *
 * @param <LayerT>   Type that must extend {@link ChoroplethLayer}.
 * @param <BuilderT> Type that must extend {@code ChoroplethLayerBuilder}.
 */
public interface ChoroplethLayerBuilder<LayerT extends ChoroplethLayer, BuilderT extends LayerBuilder<LayerT, BuilderT>> extends LayerBuilder<LayerT, BuilderT> {

    /**
     * Returns null until a renderer has been set. DefaultDataChoroplethLayerBuilder refuses to
     * build in that state because its feature handler is created from this renderer.
     */
    @CheckForNull
    ChoroplethRenderer getRenderer();

    /**
     * Sets the renderer for the layer being built.
     *
     * @param renderer The renderer for the layer.
     */
    BuilderT setRenderer(ChoroplethRenderer renderer);

    /**
     * Gets the collection of {@link BoundaryRule} that will used by the layer that gets built.
     *
     * @return A collection of boundary rules.
     */
    Collection<BoundaryRule> getBoundaryRules();

    /**
     * Sets the collection of {@link BoundaryRule} that will used by the layer that gets built.
     *
     * @param boundaryRules A collection of boundary rules.
     */
    BuilderT setBoundaryRules(Collection<BoundaryRule> boundaryRules);

    /**
     * @return The name of the property(on the {@link Feature}s being used) that will contain
     * region count values.
     */
    String getCountProperty();

    /**
     * Sets the name of the property(on the {@link Feature}s being used) that will contain
     * region count values.
     *
     * @param countProperty Name of property that contains region count values.
     */
    BuilderT setCountProperty(String countProperty);

    /**
     * Gets the {@link WorldView} for this layer.
     *
     * @return The worldview for this layer.
     */
    WorldView getWorldView();

    /**
     * Sets the {@link WorldView} for this layer. If not set with builder {@link WorldView#UNITED_STATES} world
     * view will be used.
     *
     * @param worldView The worldview for this layer.
     */
    BuilderT setWorldView(WorldView worldView);

    /**
     * @return {@code true} if the layer should support touch event handling, {@code false}
     * otherwise.
     */
    boolean isClickable();

    /**
     * Sets whether the layer should support touch event handling, defaults to {@code true}.
     *
     * @param clickable Whether the layer should support touch event handling.
     */
    BuilderT setClickable(boolean clickable);
}
