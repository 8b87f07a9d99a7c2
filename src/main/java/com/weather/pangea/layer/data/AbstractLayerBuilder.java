/*
 * Collects the renderer, id and zoom limits for a layer, then builds it through a fixed sequence:
 * validateReadyForBuild, preBuild, createLayer, postBuild. Subclasses extend the validation and
 * preBuild steps and call super. The self-typed generic lets every setter return the concrete
 * builder type for chaining. postBuild links layers that send events to the config's event bus.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.RxEventBusAdapter;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.EventBusSender;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.Renderer;

import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * {@link Layer} builder base class.
 */
public abstract class AbstractLayerBuilder<RendererT extends Renderer, LayerT extends Layer, BuilderT extends AbstractLayerBuilder<RendererT, LayerT, BuilderT>> {

    protected final PangeaConfig pangeaConfig;
    @Nullable
    private String id;
    @Nullable
    private RendererT renderer;
    private int minimumZoom;
    private int maximumZoom = Integer.MAX_VALUE;

    protected AbstractLayerBuilder(final PangeaConfig pangeaConfig) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
    }

    @CheckForNull
    public String getId() {
        return id;
    }

    public BuilderT setId(String id) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        return getThis();
    }

    public int getMinimumZoom() {
        return minimumZoom;
    }

    /**
     * Sets the minimum zoom for this layer.
     * <p/>
     * Defaults to 0.
     *
     * @param minZoom minimum zoom
     * @return the builder
     */
    public BuilderT setMinimumZoom(final int minZoom) {
        // Only non-negativity is checked here. min <= max is checked at build time, so
        // setMaximumZoom(3) followed by setMinimumZoom(5) passes here and fails in build().
        Preconditions.checkArgument(minZoom >= 0, "minZoom cannot be negative");
        this.minimumZoom = minZoom;
        return getThis();
    }

    public int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * Sets the maximum zoom for this layer.
     * <p/>
     * Defaults to {@link Integer#MAX_VALUE}.
     *
     * @param maxZoom maximum zoom
     * @return the builder
     */
    public BuilderT setMaximumZoom(final int maxZoom) {
        Preconditions.checkArgument(maxZoom >= 0, "maxZoom cannot be negative");
        this.maximumZoom = maxZoom;
        return getThis();
    }

    public PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    @CheckForNull
    public RendererT getRenderer() {
        return renderer;
    }

    public BuilderT setRenderer(final RendererT renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        return getThis();
    }

    protected void validateReadyForBuild() {
        Preconditions.checkState(renderer != null, "cannot build layer without setting a renderer");
        Preconditions.checkState(minimumZoom <= maximumZoom, "cannot build layer with minimum zoom greater than maximum zoom");
    }

    protected void preBuild() {
        // An id is generated only when none was set. The data-layer builder runs super.preBuild()
        // last, so its createId() can read the product support created just before.
        if (id == null) {
            id = createId();
        }
    }

    /**
     * This implementation uses a random UUID.
     *
     * @return the id
     */
    protected String createId() {
        return UUID.randomUUID().toString();
    }

    protected void postBuild(final LayerT layer) {
        // Layers that are not EventBusSender get no event-bus forwarding.
        if (layer instanceof EventBusSender) {
            ((EventBusSender) layer).registerEventsForEventBus(new RxEventBusAdapter(pangeaConfig.getEventBus()));
        }
    }

    public LayerT build() {
        // Validation runs before preBuild so that no defaults are created for an incomplete
        // builder. postBuild runs after createLayer because it needs the finished layer.
        validateReadyForBuild();
        preBuild();
        final LayerT layer = createLayer();
        postBuild(layer);
        return layer;
    }

    protected abstract LayerT createLayer();

    // Self-referential generic trick to work around sub-classing builders
    @SuppressWarnings("unchecked")
    protected BuilderT getThis() {
        // The unchecked cast is correct only when a subclass passes its own type as BuilderT.
        return (BuilderT) this;
    }
}
