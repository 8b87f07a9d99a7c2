package com.weather.pangea.render;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;

import javax.annotation.Nonnull;

/**
 * A renderer that does nothing
 */
public class NoOpRenderer implements Renderer {

    /**
     * Subclasses override only the calls they need. The rest stay empty and do nothing.
     */
    @Override
    public void initialize(@Nonnull PangeaConfig pangeaConfig) {
        // no op, only here for overriding
    }

    @Override
    public void update(@Nonnull LatLngBounds bounds, int zoom) {
        // no op, only here for overriding
    }

    @Override
    public void destroy() {
        // no op, only here for overriding
    }
}
