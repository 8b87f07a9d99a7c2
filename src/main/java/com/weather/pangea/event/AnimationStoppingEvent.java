/*
 * Stateless marker event, published only through the shared INSTANCE.
 */
package com.weather.pangea.event;

public final class AnimationStoppingEvent {
    public static final AnimationStoppingEvent INSTANCE = new AnimationStoppingEvent();

    private AnimationStoppingEvent() {

    }
}
