/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class CameraMoveStartedEvent {
    public static final CameraMoveStartedEvent INSTANCE = new CameraMoveStartedEvent();

    private CameraMoveStartedEvent() { }
}
