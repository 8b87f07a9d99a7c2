/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationLoadedEvent {
    public static final AnimationLoadedEvent INSTANCE = new AnimationLoadedEvent();

    private AnimationLoadedEvent() {
    }
}
