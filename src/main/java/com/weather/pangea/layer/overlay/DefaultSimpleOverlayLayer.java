package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.overlay.Overlay;

import java.util.Collections;

/**
 * An overlay layer filled through {@link #addOverlay(Overlay)}; its set hands each change to the
 * renderer.
 */
public class DefaultSimpleOverlayLayer extends AbstractOverlayLayer implements SimpleOverlayLayer {

    DefaultSimpleOverlayLayer(DefaultSimpleOverlayLayerBuilder builder) {
        super(builder);
        overlaysSet.bind(renderer);
    }

    @Override
    public void addOverlay(Overlay overlay) {
        overlaysSet.addOverlay(overlay);
    }

    @Override
    public void removeOverlay(Overlay overlay) {
        overlaysSet.removeOverlay(overlay);
    }

    @Override
    public void clearOverlays() {
        overlaysSet.replaceOverlays(Collections.emptyList());
    }
}
