package com.weather.pangea.map.camera;

/**
 * How a camera move is animated: its type and duration in milliseconds. Built by
 * {@link CameraAnimationOptionsBuilder}.
 */
public class CameraAnimationOptions {

    private final AnimationType animationType;
    private final int duration;

    CameraAnimationOptions(AnimationType animationType, int duration) {
        this.animationType = animationType;
        this.duration = duration;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public int getDuration() {
        return duration;
    }
}
