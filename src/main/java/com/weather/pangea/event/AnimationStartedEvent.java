/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationStartedEvent {
    public static final AnimationStartedEvent INSTANCE = new AnimationStartedEvent();

    private AnimationStartedEvent() {
    }
}
