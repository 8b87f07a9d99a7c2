package com.weather.pangea.model.overlay;

/**
 * Something drawn on the map for a feature; a clickable overlay answers touches.
 */
public abstract class Overlay {

    private boolean clickable;

    private int minimumZoom;

    private int maximumZoom = Integer.MAX_VALUE;

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * The lowest zoom the overlay shows at.
     */
    public int getMinimumZoom() {
        return minimumZoom;
    }

    /**
     * The highest zoom the overlay shows at.
     */
    public int getMaximumZoom() {
        return maximumZoom;
    }

    void setZoomRange(int minimumZoom, int maximumZoom) {
        this.minimumZoom = minimumZoom;
        this.maximumZoom = maximumZoom;
    }
}
