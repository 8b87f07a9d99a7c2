/*
 * Pairs the tapped overlay with the touch event that located it; equals and hashCode both use the
 * two fields, so events that compare equal also hash alike.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Overlay;

import javax.annotation.Nullable;

/**
 * An overlay on the map was tapped.
 */
public class OverlayTouchedEvent {

    private final Overlay overlay;
    private final AbstractMapTouchEvent touchEvent;

    public OverlayTouchedEvent(Overlay overlay, AbstractMapTouchEvent touchEvent) {
        this.overlay = Preconditions.checkNotNull(overlay, "overlay cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public AbstractMapTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // instanceof turns a null or foreign argument into false before the cast.
        if (!(o instanceof OverlayTouchedEvent)) {
            return false;
        }
        OverlayTouchedEvent that = (OverlayTouchedEvent) o;
        return overlay.equals(that.overlay) && touchEvent.equals(that.touchEvent);
    }

    @Override
    public int hashCode() {
        // Overlay hash times 31 plus the touch event hash, over the same fields equals checks.
        return 31 * overlay.hashCode() + touchEvent.hashCode();
    }

    @Override
    public String toString() {
        return "OverlayTouchedEvent{overlay=" + overlay + ", touchEvent=" + touchEvent + '}';
    }
}
