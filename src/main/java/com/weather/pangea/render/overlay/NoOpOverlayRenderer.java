/*
 * Meets the OverlayRenderer contract by dropping the overlays it is given, so processUpdates has
 * nothing to apply and both lookups find nothing.
 */
package com.weather.pangea.render.overlay;

import android.graphics.RectF;

import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.NoOpRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * An overlay renderer that draws nothing and so finds nothing.
 */
public class NoOpOverlayRenderer extends NoOpRenderer implements OverlayRenderer {

    @Override
    public void setOverlays(Collection<? extends Overlay> overlays) {
        // Do nothing.
    }

    /**
     * Does no work, whether or not setOverlays was called before.
     */
    @Override
    public void processUpdates() {
        // Do nothing.
    }

    @CheckForNull
    @Override
    public Overlay getOverlayTouchedAt(RectF screenBounds, float opacityThreshold) {
        return null;
    }

    @Override
    public List<Overlay> getOverlaysAt(RectF screenBounds, float opacityThreshold) {
        // The same immutable empty list for any screen area and threshold.
        return Collections.emptyList();
    }
}
