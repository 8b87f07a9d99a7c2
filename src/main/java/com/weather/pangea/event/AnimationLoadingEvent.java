/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationLoadingEvent {
    public static final AnimationLoadingEvent INSTANCE = new AnimationLoadingEvent();

    private AnimationLoadingEvent() {
    }
}
