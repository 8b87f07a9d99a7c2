package com.weather.pangea.render;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;

/**
 * The Renderer interface outlines the basic lifecycle and interactions of a renderer.
 *
 * <p>A {@link Renderer}'s life cycle looks like (in the general case):
 * <ul>
 * <li>Initialization: providing sufficient working configuration options and parameters, available from
 * {@link #initialize(PangeaConfig)} calls</li>
 * <li>Updates: {@link #update(LatLngBounds, int)} is invoked with the current view information</li>
 * <li>Destroy: {@link #destroy()} is invoked to tear the renderer down</li>
 * </ul>
 */
public interface Renderer extends RenderConfigurable {
    /**
     * Performs any <b>initialization</b> functions that would be necessary in order to render.
     *
     * @param panelConfig the {@link PangeaConfig} to use
     *
     */
    void initialize(final PangeaConfig panelConfig);

    /**
     * This method should perform any "teardown" that is necessary for state management.
     */
    void destroy();

    /**
     * Invoked right before a zoom gesture begins.
     */
    default void onZoomBegin() {
    }

    /**
     * Invoked right after a zoom gesture ends.
     */
    default void onZoomEnd() {
    }

    /**
     * The defaults report full opacity and permanent visibility. setOpacity, show and hide do
     * nothing, so an implementation that needs any of these has to override the getters and
     * setters together.
     */
    @Override
    default float getOpacity() {
        return 1.0f;
    }

    @Override
    default void setOpacity(float opacity) {
        // nothing in the default implementation
    }

    @Override
    default boolean isVisible() {
        return true;
    }

    @Override
    default void show() {
        // nothing in the default implementation
    }

    @Override
    default void hide() {
        // nothing in the default implementation
    }

    /**
     * Updates the {@link Renderer} with view information. Put another way, this
     * method is what allows updates that result from scrolling, panning, zooming, etc. of maps.
     *
     * @param extents   a bounding box of the current view
     * @param zoomLevel the current zoom level of the map from which the extents were calculated
     */
    void update(LatLngBounds extents, int zoomLevel);
}
