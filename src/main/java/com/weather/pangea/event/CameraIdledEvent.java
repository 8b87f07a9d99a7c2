/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class CameraIdledEvent {
    public static final CameraIdledEvent INSTANCE = new CameraIdledEvent();

    private CameraIdledEvent() { }
}
