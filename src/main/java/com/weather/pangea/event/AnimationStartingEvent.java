/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationStartingEvent {
    public static final AnimationStartingEvent INSTANCE = new AnimationStartingEvent();

    private AnimationStartingEvent() {
    }
}
