package com.weather.pangea.event;

/**
 * The map's style is going away while another loads.
 */
public final class StyleChangingEvent {

    public static final StyleChangingEvent INSTANCE = new StyleChangingEvent();

    private StyleChangingEvent() {
    }
}
