/*
 * Builds server-side layer wrappers for bitmap tiles, each sharing this renderer's graphics
 * renderer, worker and camera, with this object as command queue provider.
 */
package com.weather.pangea.render.graphics;

import android.graphics.Bitmap;

import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.TileFilter;

import javax.annotation.Nullable;

/**
 * A layer renderer for a {@link com.weather.pangea.renderer.v2.ServerSideRenderingLayer} object.
 */
@SuppressWarnings("WeakerAccess")
public class ServerSideRenderer extends AbstractGraphicsLayerRenderer<Bitmap, ServerSideLayerWrapper> {
    public ServerSideRenderer(Renderer renderer) {
        super(renderer);
    }

    @Override
    protected ServerSideLayerWrapper createLayer(@Nullable TileFilter filter) {
        ServerSideLayerWrapper wrapper =
                new ServerSideLayerWrapper(getRenderer(), getWorker(), getCamera(), this);
        // The layer starts with the renderer's current opacity and the given filter, which may be
        // null.
        wrapper.create(new LayerInitializer<>(getOpacity(), filter));
        return wrapper;
    }
}
