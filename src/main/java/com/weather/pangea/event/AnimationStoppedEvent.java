/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationStoppedEvent {
    public static final AnimationStoppedEvent INSTANCE = new AnimationStoppedEvent();

    private AnimationStoppedEvent() {

    }
}
