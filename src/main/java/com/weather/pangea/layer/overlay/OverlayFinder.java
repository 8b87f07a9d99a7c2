/*
 * Lets callers find a layer's overlays under a screen rectangle, either the single touched one or
 * all of them, and listen for overlay touches; the touch streams default to empty, so they emit
 * nothing unless a layer overrides them.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A layer whose overlays can be found on the screen and touched.
 */
public interface OverlayFinder {

    @CheckForNull
    Overlay findOverlayTouchedAt(RectF screenBounds);

    List<Overlay> findOverlaysAt(RectF screenBounds);

    default Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        return Observable.empty();
    }

    default Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        return Observable.empty();
    }
}
