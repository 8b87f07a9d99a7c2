package com.weather.pangea.map.camera;

/**
 * Told when an animated camera move ends: finished, or cancelled by another move or a gesture.
 */
public interface CancelableCallback {
    void onCancel();

    void onFinish();
}
