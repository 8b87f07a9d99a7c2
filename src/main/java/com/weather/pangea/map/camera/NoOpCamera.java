/*
 * Every Camera method here either does nothing or returns null. Callers of getCurrentPosition and
 * getPositionFor must therefore handle a null result, and any move request is dropped without a
 * trace.
 */
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLngBounds;

import javax.annotation.CheckForNull;

/**
 * The camera a map has until one is set: it has no position and ignores moves.
 */
public class NoOpCamera implements Camera {

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @CheckForNull
    @Override
    public CameraPosition getCurrentPosition() {
        return null;
    }

    @Override
    public void move(CameraPosition position) {
    }

    @Override
    public void move(CameraPosition position, CameraAnimationOptions options) {
    }

    /**
     * The callback is never called: neither onFinish nor onCancel fires for a move on this camera.
     */
    @Override
    public void move(CameraPosition position, CameraAnimationOptions options, @CheckForNull CancelableCallback callback) {
    }

    @CheckForNull
    @Override
    public CameraPosition getPositionFor(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return null;
    }
}
