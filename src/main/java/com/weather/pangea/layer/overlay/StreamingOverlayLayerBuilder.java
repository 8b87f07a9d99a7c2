package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Builder for overlay layers that draw the collections an {@link Observable} emits.
 */
public interface StreamingOverlayLayerBuilder extends LayerBuilder<OverlayLayer, StreamingOverlayLayerBuilder> {

    StreamingOverlayLayerBuilder setRenderer(OverlayRenderer renderer);

    @CheckForNull
    OverlayRenderer getRenderer();

    StreamingOverlayLayerBuilder setOpacityThreshold(float opacityThreshold);

    float getOpacityThreshold();

    /**
     * Sets the {@link Observable} whose collections replace the layer's overlays.
     */
    StreamingOverlayLayerBuilder setOverlaysSource(Observable<? extends Collection<? extends Overlay>> overlaysSource);

    @CheckForNull
    @CheckReturnValue
    Observable<? extends Collection<? extends Overlay>> getOverlaysSource();
}
