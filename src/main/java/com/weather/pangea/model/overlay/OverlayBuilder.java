package com.weather.pangea.model.overlay;

/**
 * Base of the overlay builders that limit an overlay to a zoom range; it shows at every zoom
 * unless set.
 */
public abstract class OverlayBuilder<T extends Overlay> {

    private int minimumZoom;

    private int maximumZoom = Integer.MAX_VALUE;

    public OverlayBuilder<T> setMinimumZoom(int minimumZoom) {
        this.minimumZoom = minimumZoom;
        return this;
    }

    public OverlayBuilder<T> setMaximumZoom(int maximumZoom) {
        this.maximumZoom = maximumZoom;
        return this;
    }

    public abstract T build();

    /**
     * Gives a newly made overlay the zoom range set here.
     */
    protected T withZoomRange(T overlay) {
        overlay.setZoomRange(minimumZoom, maximumZoom);
        return overlay;
    }
}
