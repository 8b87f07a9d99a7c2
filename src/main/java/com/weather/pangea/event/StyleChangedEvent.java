package com.weather.pangea.event;

/**
 * The map's style finished loading.
 */
public final class StyleChangedEvent {

    public static final StyleChangedEvent INSTANCE = new StyleChangedEvent();

    private StyleChangedEvent() {
    }
}
