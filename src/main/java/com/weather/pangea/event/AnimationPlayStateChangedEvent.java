/*
 * Immutable event carrying whether the animation is now playing. Equality and hashing use only
 * that flag, so any two events reporting the same state are equal.
 */
package com.weather.pangea.event;

import javax.annotation.Nullable;

/**
 * The animation started or stopped playing.
 */
public class AnimationPlayStateChangedEvent {

    private final boolean playing;

    public AnimationPlayStateChangedEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // instanceof also rejects null, so no separate null check is needed.
        return o instanceof AnimationPlayStateChangedEvent && playing == ((AnimationPlayStateChangedEvent) o).playing;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(playing);
    }

    @Override
    public String toString() {
        return "AnimationPlayStateChangedEvent{playing=" + playing + '}';
    }
}
