/*
 * Declares what a graphics renderer exposes: its renderer, camera, replaceable context and
 * per-time layer. Its render need comes from the context by default.
 */
package com.weather.pangea.render.graphics;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.Renderer;

import javax.annotation.CheckForNull;

public interface GraphicsRenderer {
    void onContextReplaced();

    Renderer getRenderer();

    Camera getCamera();

    @CheckForNull
    GraphicsRenderContext getContext();

    void setContext(GraphicsRenderContext renderContext);

    @CheckForNull
    Layer getLayerForTime(RequestTime requestTime);

    /**
     * With no context, no render is needed.
     */
    default boolean isRenderNeeded() {
        final GraphicsRenderContext context = getContext();
        return context != null && context.isRenderNeeded();
    }

}
