/*
 * Drives a windstream particle system from on-screen wind tiles. Tiles are turned into wind data
 * on the computation scheduler and written to the particle updater under a lock. On the main
 * thread, the particle system is enabled or disabled depending on whether data arrived, and the
 * draw queue is rebuilt only when that state flips. Setters forward styling, generator and bounds
 * changes through renderer command queues. The visible flag, the destroyed flag and the cached
 * tiles and screen bounds decide what may run and what gets replayed later.
 */
package com.weather.pangea.render.graphics;

import android.graphics.Bitmap;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.render.windstream.LayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Windstream as a Graphics Tile layer.
 */
public class GraphicsLayerTileWindstreamRenderer extends AbstractGraphicsRenderer implements LayerTileWindstreamRenderer {
    /**
     * Bit masks over product types: 192 has bits 6 and 7 set, and 768 has bits 8 and 9 set.
     */
    private static final int PRODUCT_CODE_U_V = 192;
    private static final int PRODUCT_CODE_SPEED_DIRECTION = 768;

    private static final float NORMAL_DURATION_SCALE = 1.0f;
    /**
     * During zooms the generator's duration scale goes from 1 to 30.
     */
    private static final float ZOOMING_DURATION_SCALE = 30.0f;

    private final ParticleSystemWrapper particleSystem;
    private final WindstreamDataCreator bitmapCreator;
    /**
     * Guards destroyed so that a wind update and destroy cannot interleave.
     */
    private final Object lock = new Object();
    private boolean destroyed;
    private LatLngBounds layerBounds = LatLngBounds.WORLD;
    private boolean visible = true;

    @Nullable
    private OnScreenLayerTiles<ByteBuffer> currentTiles;

    @Nullable
    private LatLngBounds screenBounds;

    /**
     * Starts out already disposed, so hide and destroy may dispose it before any tiles arrive.
     */
    private Disposable tileUpdateDisposable = Disposables.disposed();

    GraphicsLayerTileWindstreamRenderer(Renderer renderer, String config, WindstreamDataCreator creator,
                                        ConfigExtractor configExtractor) {
        super(renderer);
        this.particleSystem = new ParticleSystemWrapper(config, renderer, configExtractor);
        this.bitmapCreator = creator;
    }

    public GraphicsLayerTileWindstreamRenderer(Renderer renderer, String config) {
        this(renderer, config, new WindstreamDataCreator(), new ConfigExtractor(config));
    }

    @Override
    public void show() {
        visible = true;
        // Tiles received while hidden were only cached, so they are replayed here.
        if (currentTiles != null) {
            setCurrentTiles(currentTiles);
        }
        super.show();
    }

    @Override
    public void hide() {
        visible = false;
        // Drops any wind computation still in flight, and the cached tiles remain for show.
        tileUpdateDisposable.dispose();
        super.hide();
    }

    @Override
    public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> infoMap) {
        final Iterator<ProductInfo> iterator = infoMap.values().iterator();

        // Only the first ProductInfo is used, and an empty map throws NoSuchElementException here.
        final ProductInfo productInfo = iterator.next();
        bitmapCreator.setProductInfo(productInfo);

        int productCodes = 0;

        final Set<ProductIdentifier> productIdentifiers = infoMap.keySet();
        for (ProductIdentifier productIdentifier : productIdentifiers) {
            // Each product type sets its own bit, so types 8 and 9 together give 768.
            productCodes |= 1 << productIdentifier.getType();
        }

        // Speed/direction is checked first and wins if both pairs are present. If neither full
        // pair is present, the wind format is left unchanged.
        if (PRODUCT_CODE_SPEED_DIRECTION == (productCodes & PRODUCT_CODE_SPEED_DIRECTION)) {
            bitmapCreator.setWindFormat(Windstream.WindFormat.SPEED_DIRECTION_TEMPERATURE);
        } else if (PRODUCT_CODE_U_V == (productCodes & PRODUCT_CODE_U_V)) {
            bitmapCreator.setWindFormat(Windstream.WindFormat.U_V_TEMPERATURE);
        }

    }

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<ByteBuffer> tiles) {
        // Tiles are cached before the visibility check so that show() can use them.
        this.currentTiles = Preconditions.checkNotNull(tiles, "tiles cannot be null");
        if (!visible) {
            return;
        }
        // Only the latest tile set may update the wind, so the previous pipeline is cancelled.
        tileUpdateDisposable.dispose();

        tileUpdateDisposable = bitmapCreator.createData(tiles)
                .subscribeOn(Schedulers.computation())
                .map(this::updateWind)
                .toSingle(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEnabled -> {
                    boolean wasEnabled = particleSystem.isEnabled();
                    if (isEnabled) {
                        particleSystem.enable();
                    } else {
                        particleSystem.disable();
                    }
                    final boolean enabledChanged = wasEnabled != isEnabled;
                    // The draw queue is rebuilt only when the enabled state changes, not on every
                    // wind update.
                    if (enabledChanged) {
                        updateDrawQueue();
                    }
                });
    }

    private boolean updateWind(WindData windData) {
        synchronized (lock) {
            // Once destroyed, nothing more is sent to the renderer and false is reported.
            if (destroyed) {
                return false;
            }
            final RendererCommandQueue commandQueue = createQueue();
            particleSystem.getUpdater().setWind(commandQueue, windData);
            getRenderer().enqueue(commandQueue);
            // The queue is destroyed after it is enqueued, and a new one is created for each
            // update.
            commandQueue.destroy();

        }
        return true;
    }

    @Override
    public void setLayerBounds(LatLngBounds layerBounds) {
        this.layerBounds = Preconditions.checkNotNull(layerBounds, "layer bounds cannot be null");
        // The generator clip bounds are updated, and the bitmap bounds are recomputed with the
        // last screen bounds if there are any.
        updateWithRenderer(queue -> particleSystem.getGenerator().setClipBounds(queue, layerBounds));
        final LatLngBounds screenBounds = this.screenBounds;
        if (null != screenBounds) {
            updateBounds(screenBounds);
        }
    }

    @Override
    public boolean isRenderNeeded() {
        // While visible and enabled, particles animate, so a render is requested on every frame.
        return (visible && particleSystem.isEnabled()) || super.isRenderNeeded();
    }

    @Override
    public void update(LatLngBounds bounds, int zoomLevel) {
        this.screenBounds = Preconditions.checkNotNull(bounds, "currentScreenBounds cannot be null");
        updateBounds(bounds);
    }

    private void updateBounds(LatLngBounds bounds) {
        // Data is created only for the part of the screen that lies inside the layer bounds.
        final LatLngBounds intersection = layerBounds.getIntersection(bounds);
        bitmapCreator.setBounds(intersection);
    }

    @Override
    public void destroy() {
        // Pending work is disposed first. The flag is then set under the lock, so an updateWind
        // already running finishes before the particle system is destroyed.
        tileUpdateDisposable.dispose();
        synchronized (lock) {
            destroyed = true;
        }
        particleSystem.destroy();
        super.destroy();
    }

    @Override
    public void setSprite(Bitmap sprite) {
        updateWithRenderer(queue -> particleSystem.getStyler().setSpriteSheet(queue, sprite));
    }

    @Override
    public void setPalette(Bitmap palette) {
        updateWithRenderer(queue -> particleSystem.getStyler().setTemperaturePalette(queue, palette));
    }

    @Override
    public void setColor(int color) {
        updateWithRenderer(queue -> particleSystem.getStyler().setColor(queue, color));
    }

    @Override
    public void setUVScale(float scale) {
        updateWithRenderer(queue -> particleSystem.getUpdater().setUvScale(queue, scale));
    }

    @Override
    public void setDuration(long durationMs) {
        updateWithRenderer(queue -> particleSystem.getGenerator().setDuration(queue, durationMs));
    }

    @Override
    public void setEmissionRate(int particlesPerSecond) {
        updateWithRenderer(queue -> particleSystem.getGenerator().setEmissionRate(queue, particlesPerSecond));
    }

    @Override
    public void setMaxNumberOfParticles(int maxParticles) {
        updateWithRenderer(queue -> particleSystem.getGenerator().setMaxNumberOfParticles(queue, maxParticles));
    }

    @Override
    public void setFadeInDuration(long durationMs) {
        updateWithRenderer(queue -> particleSystem.getGenerator().setFadeInDuration(queue, durationMs));
    }

    @Override
    public void setFadeOutDuration(long durationMs) {
        updateWithRenderer(queue -> particleSystem.getGenerator().setFadeOutDuration(queue, durationMs));
    }

    @Override
    public void setColorSource(ColorSource colorSource) {
        updateWithRenderer(queue -> particleSystem.getStyler().setColorSource(queue, colorSource));
    }

    @Override
    public void onZoomBegin() {
        updateWithRenderer(queue -> particleSystem.getGenerator().setDurationScale(queue, ZOOMING_DURATION_SCALE));
    }

    @Override
    public void onZoomEnd() {
        updateWithRenderer(queue -> particleSystem.getGenerator().setDurationScale(queue, NORMAL_DURATION_SCALE));
    }

    @Override
    protected void switchDrawQueue(GraphicsRenderContext renderContext) {
        // When disabled, a null draw queue is set, so nothing is drawn for this layer.
        if (particleSystem.isEnabled()) {
            final RendererCommandQueue commandQueue = createQueue();
            particleSystem.draw(commandQueue, getCamera());
            renderContext.setDrawCommandQueue(commandQueue);
        } else {
            renderContext.setDrawCommandQueue(null);
        }
    }

    @Override
    public void setOpacity(float opacity) {
        updateWithRenderer(queue -> particleSystem.getStyler().setOpacity(queue, opacity));

    }

    @Override
    public float getOpacity() {
        return particleSystem.getStyler().getOpacity();
    }

    @CheckForNull
    @Override
    public Layer getLayerForTime(RequestTime time) {
        return null;
    }

    @Override
    public void setLayerTimes(Collection<RequestTime> availableTimes) {
        // ignore for now
    }

    @Override
    public void setTime(LayerTimeInfo layerTimeInfo) {
        // ignore for now
    }
}
