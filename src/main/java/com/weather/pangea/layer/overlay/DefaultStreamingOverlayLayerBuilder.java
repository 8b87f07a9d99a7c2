/*
 * Builds a streaming overlay layer, whose overlays come from an observable of overlay collections
 * set on this builder. The setter rejects null through Preconditions, and validation before a
 * build fails while no source has been set. All other overlay settings come from the base overlay
 * builder.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Default implementation of {@link StreamingOverlayLayerBuilder}.
 */
public class DefaultStreamingOverlayLayerBuilder
        extends AbstractOverlayLayerBuilder<OverlayLayer, DefaultStreamingOverlayLayerBuilder>
        implements StreamingOverlayLayerBuilder {

    /**
     * Null until setOverlaysSource is called; because the setter refuses null, null here always
     * means the source was never set.
     */
    @Nullable
    private Observable<? extends Collection<? extends Overlay>> overlaysSource;

    public DefaultStreamingOverlayLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    public DefaultStreamingOverlayLayerBuilder setOverlaysSource(Observable<? extends Collection<? extends Overlay>> overlaysSource) {
        this.overlaysSource = Preconditions.checkNotNull(overlaysSource, "overlaysSource cannot be null");
        return getThis();
    }

    @Override
    @CheckForNull
    public Observable<? extends Collection<? extends Overlay>> getOverlaysSource() {
        return overlaysSource;
    }

    @Override
    protected void validateReadyForBuild() {
        // The layer subscribes to this source on resume, so building fails until a source is set.
        Preconditions.checkState(overlaysSource != null, "overlaysSource has to be set before building");
        // The base class's checks run only once the source check has passed, so a missing source
        // is the first error reported.
        super.validateReadyForBuild();
    }

    @Override
    protected OverlayLayer createLayer() {
        return new StreamingOverlayLayer(this);
    }

    @Override
    protected String createId() {
        // The id is "streaming_overlay_" and a new random UUID.
        return "streaming_overlay_" + UUID.randomUUID();
    }
}
