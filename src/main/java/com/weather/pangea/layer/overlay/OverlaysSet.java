package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * The overlays an overlay layer draws, in the order they were added. Each change hands the whole
 * set to the renderer bound with {@link #bind(OverlayRenderer)}.
 */
class OverlaysSet {

    private final Set<Overlay> overlays = new LinkedHashSet<>();
    @CheckForNull
    private OverlayRenderer renderer;

    /**
     * @param eventBus the layer config's event bus; changes go straight to the bound renderer, so
     *                 the set posts nothing on it
     */
    OverlaysSet(EventBus eventBus) {
        // Nothing to keep: see the parameter.
    }

    /**
     * Sets the renderer that draws this set, and hands it the current overlays.
     */
    synchronized void bind(OverlayRenderer renderer) {
        this.renderer = renderer;
        publish();
    }

    synchronized void addOverlay(Overlay overlay) {
        if (overlays.add(overlay)) {
            publish();
        }
    }

    synchronized void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            publish();
        }
    }

    synchronized void replaceOverlays(Collection<? extends Overlay> newOverlays) {
        overlays.clear();
        overlays.addAll(newOverlays);
        publish();
    }

    synchronized List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    private void publish() {
        if (renderer != null) {
            renderer.setOverlays(new ArrayList<>(overlays));
        }
    }
}
