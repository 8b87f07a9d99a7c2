package com.weather.pangea.render.graphics;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.TileFilter;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Wraps a graphics {@link Layer layer} together with the state needed to build
 * draw command queues from it.
 * The {@link #updateLayer commands} that update the graphics layer are scheduled on its {@link Scheduler.Worker worker}.
 * <p>
 * The command queues used to change the {@link #wrappedLayer} layer are sent to
 * the {@link #renderer} for processing.
 * The {@link #renderContext context} is marked dirty whenever the layer changes.
 */
abstract class LayerWrapper<DataT, LayerT extends Layer> {
    /**
     * All layer changes run one after another on the worker, under layerLock. Tasks that reach the
     * worker after destroy are skipped.
     */
    private final Renderer renderer;
    private final Scheduler.Worker worker;
    private final Camera camera;
    private final CommandQueueProvider commandQueueProvider;

    private final Object layerLock = new Object();

    /**
     * These fields are volatile because they are written on the worker and read from other
     * threads.
     */
    @Nullable
    private volatile LayerT wrappedLayer;
    @Nullable
    private volatile GraphicsRenderContext renderContext;
    private volatile boolean destroyed;

    LayerWrapper(Renderer renderer, Scheduler.Worker worker, Camera camera, CommandQueueProvider commandQueueProvider) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.worker = Preconditions.checkNotNull(worker, "worker cannot be null");
        this.camera = Preconditions.checkNotNull(camera, "camera cannot be null");
        this.commandQueueProvider = Preconditions.checkNotNull(commandQueueProvider, "commandQueueProvider cannot be null");
    }

    /**
     * Set up the {@link #wrappedLayer layer} in the {@link #renderer}.
     * Called when a new {@link Layer graphics layer} needs to be {@link #addTiles(OnScreenLayerTiles) filled}.
     *
     * @param initializer initializes the {@link Layer graphics layer}
     */
    void create(LayerInitializer<? super LayerT> initializer) {
        scheduleIfNotDestroyed(() -> {
            final RendererCommandQueue queue = commandQueueProvider.createQueue();
            // The layer is assigned before it is initialized, under layerLock, so later worker
            // tasks find it set up.
            wrappedLayer = createLayer();
            initializer.initialize(wrappedLayer,queue);
            renderer.enqueue(queue);
            queue.destroy();
            final GraphicsRenderContext context = this.renderContext;
            if (null != context) {
                // Marking the context dirty makes the next frame redraw with the new layer.
                context.markDirty();
            }
        });
    }

    @CheckForNull
    LayerT getLayer() {
        return wrappedLayer;
    }

    /**
     * Set the opacity of all the {@link Layer graphics layers}.
     *
     * @param opacity the opacity
     */
    void setOpacity(float opacity) {
        updateLayer((layer, commandQueue) -> {
            layer.setOpacity(commandQueue, opacity);
            return true;
        });
    }

    /**
     * Set the {@link TileFilter tile filter} of all the {@link Layer graphics layers}.
     *
     * @param tileFilter the tile filter.
     */
    void setTileFilter(TileFilter tileFilter) {
        updateLayer((layer, commandQueue) -> {
            layer.setTileFilter(commandQueue, tileFilter);
            return true;
        });
    }


    /**
     * Add a set of on-screen tiles to this set of {@link Layer graphics layers}.
     * The tiles are added on the {@link #worker}.
     *
     * @param tiles the on-screen tiles to add
     */
    void addTiles(final OnScreenLayerTiles<DataT> tiles) {
        // copy all the tiles before giving them to the worker
        // so that the original values don't change, potentially avoiding a concurrent modification exception
        Iterable<LayerTile<DataT>> placeholderTiles = CollectionUtils.mapList(tiles.getPlaceholderTiles(), this::copyTile);
        // Copies are made on the calling thread. The worker only sees the copies, not the caller's
        // mutable tiles.
        Iterable<LayerTile<DataT>> tilesToDraw = CollectionUtils.mapList(tiles.getTargetTiles(), this::copyTile);

        updateLayer((layer, commandQueue) -> {
            boolean added = addTiles(layer, commandQueue, placeholderTiles);
            // The |= operator always adds the target tiles, even when placeholders were added; ||
            // would skip them.
            added |= addTiles(layer, commandQueue, tilesToDraw);
            return added;
        });
    }

    private LayerTile<DataT> copyTile(final LayerTile<DataT> tile) {
        // The original tile is marked added as soon as it is copied, before the worker adds the
        // copy.
        tile.markAdded();
        final LayerTile<DataT> copy =  new LayerTile<>(tile.getCoordinate(), tile.getDownloadUnit());
        final DataT data = tile.getData();
        if (null != data) {
            // Subclasses decide whether this is a real copy; by default the same data object is
            // shared.
            copy.setData(makeDataThreadSafe(data));
        }
        return copy;
    }

    /**
     * Make stuff inside the data thread safe so that it may be used on the worker thread.
     * Override it to clone the data.
     *
     * @param data the data to make thread safe
     * @return the thread safe data
     */
    protected DataT makeDataThreadSafe(DataT data) {
        return data;
    }

    private boolean addTiles(final LayerT layer,
                             final RendererCommandQueue commandQueue,
                             final Iterable<LayerTile<DataT>> targetTiles) {
        boolean updated = false;
        for (LayerTile<DataT> tile : targetTiles) {
            // destroy sets this volatile flag before taking the lock, so a long add stops early
            // instead of holding destroy up.
            if (destroyed) {
                break;
            }
            // A tile without data is still added, as an empty tile at its coordinate.
            if (null == tile.getData()) {
                Tile layerTile = tile.getCoordinate();
                layer.addEmptyTile(commandQueue,
                        layerTile.getX(),
                        layerTile.getY(),
                        layerTile.getZoom());
            } else {
                addTile(commandQueue, layer, tile.getData(), tile.getCoordinate());
            }
            tile.markAdded();
            updated = true;
        }
        return updated;
    }


    /**
     * Convert the raw on-screen tile into a graphics tile and add it to the graphics {@link #wrappedLayer layer}.
     * The {@link RendererCommandQueue queue} will be sent along to the {@link #renderer Renderer} and so must be created
     * using the {@link #commandQueueProvider}.
     *
     * @param commandQueue the command queue for changing the graphics layers.
     * @param baseLayer    the graphics layer that must be modified.
     * @param data         the data in a tile
     * @param coordinate   the coordinate of the tile.
     */
    protected abstract void addTile(RendererCommandQueue commandQueue,
                                    LayerT baseLayer,
                                    DataT data,
                                    Tile coordinate);

    /**
     * Show the {@link #wrappedLayer layer}.
     * The draw command queue for the layer will be sent to the {@link #renderContext context}
     * so that it may be used by the {@link Renderer renderer}.
     */
    void show() {
        // Does nothing until both a context and a layer exist.
        scheduleIfNotDestroyed(() -> {
            final GraphicsRenderContext context = this.renderContext;
            if (null != context && null != wrappedLayer) {
                draw(context, wrappedLayer);
            }
        });
    }

    private void draw(GraphicsRenderContext renderContext, LayerT layer) {
        final RendererCommandQueue commandQueue = commandQueueProvider.createQueue();
        layer.draw(commandQueue, camera);
        // The context takes over the queue, so it is not destroyed here.
        renderContext.setDrawCommandQueue(commandQueue);
    }

    void hide() {
        scheduleIfNotDestroyed(() -> {
            final GraphicsRenderContext context = this.renderContext;
            if (null != context) {
                context.setDrawCommandQueue(null);
            }
        });
    }

    /**
     * Set the {@link #renderContext} that this layer will send command queues to.
     *
     * @param renderContext the context that uses this layer wrapper.
     */
    void setRenderContext(GraphicsRenderContext renderContext) {
        this.renderContext = renderContext;
    }

    /**
     * Release all resources held by this layer wrapper.
     */
    void destroy() {
        // The flag is set before taking the lock so a running task stops early. The lock then
        // waits for that task before the layer is destroyed.
        destroyed = true;
        synchronized (layerLock) {
            if (null != wrappedLayer) {
                wrappedLayer.destroy();
                wrappedLayer = null;
            }
        }
    }

    /**
     * The {@link Renderer render} using the layer wrapper.
     *
     * @return the renderer
     */
    protected Renderer getRenderer() {
        return renderer;
    }

    /**
     * Create the graphics layer.
     *
     * @return the created layer.
     */
    protected abstract LayerT createLayer();

    /**
     * Tasks run in the order scheduled and are dropped if destroy has happened by the time they
     * run.
     */
    private void scheduleIfNotDestroyed(Runnable runnable) {
        worker.schedule(() -> {
            synchronized (layerLock) {
                if (destroyed) {
                    return;
                }
                runnable.run();
            }
        });
    }

    /**
     * Update the graphics layer with a consumer.
     *
     * @param updater the consumer of the wrapped layer.
     */
    protected void updateLayer(LayerUpdater<LayerT> updater) {
        scheduleIfNotDestroyed(() -> {
            // Updates that run before create are dropped, not deferred.
            if (null == wrappedLayer) {
                return;
            }
            final RendererCommandQueue commandQueue = commandQueueProvider.createQueue();
            final boolean queueUsed = updater.updateLayer(wrappedLayer, commandQueue);
            // The queue is sent only if the updater used it, but it is always destroyed. The
            // context is marked dirty only for a used queue.
            if (queueUsed) {
                renderer.enqueue(commandQueue);
            }
            commandQueue.destroy();
            if (queueUsed) {
                final GraphicsRenderContext context = this.renderContext;
                if (null != context) {
                    context.markDirty();
                }
            }
        });
    }

    /**
     * Handles changes to a {@link Layer graphics layer}.
     *
     * @param <LayerT> the type of the graphics layer
     */
    @FunctionalInterface
    protected interface LayerUpdater<LayerT extends Layer> {
        /**
         * Take a graphics layer and make changes to it using the command queue.
         *
         * @param layer        the graphics layer to change
         * @param commandQueue the command queue to change the graphics layer.
         * @return True if the queue was used otherwise false
         */
        boolean updateLayer(LayerT layer, RendererCommandQueue commandQueue);
    }

    /**
     * Get the {@link #wrappedLayer} asynchronously.
     * The layer will be sent to the {@link AndroidSchedulers#mainThread() main thread},
     * so this method does not need to be on the main thread when it is invoked.
     *
     * @return a Maybe that will return the layer
     */
    Maybe<LayerT> getLayerAsync() {
        // Completes empty when no layer exists. Disposing cancels the worker task. A layer that
        // arrives on the main thread after destroy is filtered out.
        return Maybe.<LayerT>create(dataEmitter -> dataEmitter.setDisposable(this.worker.schedule(() -> {
            final LayerT wrappedLayer = this.wrappedLayer;
            if (null == wrappedLayer) {
                dataEmitter.onComplete();
            } else {
                dataEmitter.onSuccess(wrappedLayer);
            }
        }))).observeOn(AndroidSchedulers.mainThread())
                .filter(layer -> !destroyed);
    }

}
