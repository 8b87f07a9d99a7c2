package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.model.overlay.Overlay;

/**
 * An overlay layer whose overlays are added and removed one by one.
 */
public interface SimpleOverlayLayer extends OverlayLayer {

    void addOverlay(Overlay overlay);

    void removeOverlay(Overlay overlay);

    void clearOverlays();
}
