package com.weather.pangea.model.overlay;

/**
 * Something drawn on the map for a feature; a clickable overlay answers touches.
 */
public abstract class Overlay {

    private boolean clickable;

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
