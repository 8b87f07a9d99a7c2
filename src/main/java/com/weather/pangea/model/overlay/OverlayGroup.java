/*
 * Bundles several overlays into one, so they can be handled as a single overlay.
 */
package com.weather.pangea.model.overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Several overlays drawn together for one feature.
 */
public class OverlayGroup extends Overlay {

    private final List<Overlay> overlays;

    public OverlayGroup(Collection<? extends Overlay> overlays) {
        // Copies the collection, so later changes to the caller's collection do not affect the
        // group. getOverlays returns this copy, and changes made through it do affect the group.
        this.overlays = new ArrayList<>(overlays);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }
}
