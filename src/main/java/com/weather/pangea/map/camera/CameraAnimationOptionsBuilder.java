/*
 * Collects an animation type and a duration, checks each as it is set, and builds an immutable
 * CameraAnimationOptions from them. Unless they are set, the values are FLY and 1000 milliseconds.
 */
package com.weather.pangea.map.camera;

import com.weather.pangea.internal.Preconditions;

/**
 * Builder for {@link CameraAnimationOptions}; a fly of 1 second unless set.
 */
public class CameraAnimationOptionsBuilder {

    private AnimationType animationType = AnimationType.FLY;
    private int duration = 1000;

    public CameraAnimationOptionsBuilder setAnimationType(AnimationType animationType) {
        // A null type is rejected here, so build never gets a null type.
        this.animationType = Preconditions.checkNotNull(animationType, "animationType cannot be null");
        return this;
    }

    public CameraAnimationOptionsBuilder setDuration(int duration) {
        // Zero is allowed and negatives throw, so -1 fails here rather than in build.
        Preconditions.checkArgument(duration >= 0, "duration %d cannot be negative", duration);
        this.duration = duration;
        return this;
    }

    /**
     * Each call creates a new object, so the builder can be changed and used again.
     */
    public CameraAnimationOptions build() {
        return new CameraAnimationOptions(animationType, duration);
    }
}
