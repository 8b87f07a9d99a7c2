package com.weather.pangea.layer;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.Renderer;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

import javax.annotation.CheckForNull;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base class for layers whose items are handed to them rather than fetched by time: they never
 * animate, are always loaded and have no time. The renderer follows the camera while the layer is
 * registered on the event bus of the config it was initialized with.
 */
public abstract class AbstractLayer<RendererT extends Renderer> implements Layer {

    /**
     * Completed on destroy().
     */
    private final CompletableSubject destroyedSubject = CompletableSubject.create();
    private final String id;
    protected final RendererT renderer;
    @CheckForNull
    private PangeaConfig config;

    protected AbstractLayer(final AbstractLayerBuilder<RendererT, ?, ?> builder) {
        this(builder.getId(), builder.getRenderer());
    }

    protected AbstractLayer(final String id, final RendererT renderer) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
    }

    @Override
    public void initialize(final PangeaConfig pangeaConfig) {
        config = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        renderer.initialize(pangeaConfig);
    }

    @Override
    public void register() {
        // initialize() comes first, so config is set here.
        config.getEventBus().register(this);
    }

    @Override
    public void unregister() {
        if (config != null) {
            config.getEventBus().unregister(this);
        }
    }

    @Override
    public void destroy() {
        renderer.destroy();
        destroyedSubject.onComplete();
    }

    /**
     * Sticky, so registering hands the renderer the last camera bounds at once.
     */
    @Subscribe(sticky = true)
    public void onCameraChanged(final CameraChangedEvent event) {
        final ScreenBounds screenBounds = event.getScreenBounds();
        renderer.update(screenBounds.getBounds(), screenBounds.getZoom());
    }

    @Override
    public void update() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void retryFailed() {
    }

    @Override
    @Deprecated
    public void refresh() {
    }

    @Override
    public void trimCacheWithPolicy(final CleanupPolicy cleanupPolicy) {
    }

    @Override
    @CheckForNull
    public Long getCurrentTime() {
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public RendererT getRenderer() {
        return renderer;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public LayerLoadingState getLoadingState() {
        return LayerLoadingState.LOADED;
    }

    /**
     * Completes only when destroy() finishes.
     */
    protected final Completable getDestroyCompletable() {
        return destroyedSubject;
    }
}
