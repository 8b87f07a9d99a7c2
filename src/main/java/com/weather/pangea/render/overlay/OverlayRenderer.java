package com.weather.pangea.render.overlay;

import android.graphics.RectF;

import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Draws an overlay layer's overlays and finds those under a screen area.
 */
public interface OverlayRenderer extends Renderer {

    /**
     * Replaces the overlays drawn. The change shows once {@link #processUpdates()} runs.
     */
    void setOverlays(Collection<? extends Overlay> overlays);

    /**
     * Applies the changes made since the last call; the layer calls it once a frame.
     */
    void processUpdates();

    /**
     * The topmost clickable overlay in the screen area whose opacity there reaches the threshold,
     * or null.
     */
    @CheckForNull
    Overlay getOverlayTouchedAt(RectF screenBounds, float opacityThreshold);

    List<Overlay> getOverlaysAt(RectF screenBounds, float opacityThreshold);
}
