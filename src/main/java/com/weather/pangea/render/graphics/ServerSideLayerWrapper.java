/*
 * Adapts the layer wrapper to bitmap tiles: createLayer gets a server-side rendering layer from
 * the renderer, and addTile queues each bitmap onto the given command queue.
 */
package com.weather.pangea.render.graphics;

import android.graphics.Bitmap;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.ServerSideRenderingLayer;

import io.reactivex.Scheduler;

class ServerSideLayerWrapper extends LayerWrapper<Bitmap, ServerSideRenderingLayer> {
    /**
     * The tile count handed to the renderer when the layer is created.
     */
    private static final int TILE_CAPACITY = 75;

    ServerSideLayerWrapper(Renderer renderer, Scheduler.Worker worker, Camera camera, CommandQueueProvider provider) {
        super(renderer, worker, camera, provider);
    }

    @Override
    protected ServerSideRenderingLayer createLayer() {
        return getRenderer().createServerSideRenderingLayer(TILE_CAPACITY);
    }

    @Override
    protected void addTile(RendererCommandQueue commandQueue, ServerSideRenderingLayer layer, Bitmap data, Tile tile) {
        // The bitmap is placed by the tile's x, y and zoom, not by geographic bounds.
        layer.addSmallTile(commandQueue, data, tile.getX(), tile.getY(), tile.getZoom());
    }
}
