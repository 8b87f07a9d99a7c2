package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLngBounds;

import javax.annotation.CheckForNull;

/**
 * The map's camera: where it looks now, moves to a new position, and finds the position that
 * shows given bounds. The map registers it when it registers and unregisters it with itself.
 */
public interface Camera {

    void register();

    void unregister();

    @CheckForNull
    CameraPosition getCurrentPosition();

    /**
     * Moves the camera at once, without animation.
     */
    void move(CameraPosition position);

    void move(CameraPosition position, CameraAnimationOptions options);

    /**
     * Animates the move; the callback is told when it finishes or is cancelled.
     */
    void move(CameraPosition position, CameraAnimationOptions options, @CheckForNull CancelableCallback callback);

    /**
     * The position that shows bounds with the given padding in pixels from each edge, or null when
     * the camera cannot tell.
     */
    @CheckForNull
    CameraPosition getPositionFor(LatLngBounds bounds, int left, int top, int right, int bottom);
}
