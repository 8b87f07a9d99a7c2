package com.weather.pangea.model.overlay;

import javax.annotation.CheckForNull;

/**
 * Something drawn on the map for a feature; a clickable overlay answers touches.
 */
public abstract class Overlay {

    private boolean clickable;

    private int minimumZoom;

    private int maximumZoom = Integer.MAX_VALUE;

    @CheckForNull
    private Object data;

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

    /**
     * What the overlay stands for, such as the feature it was styled for or a marker's view.
     */
    @CheckForNull
    public Object getData() {
        return data;
    }

    public void setData(@CheckForNull Object data) {
        this.data = data;
    }
}
