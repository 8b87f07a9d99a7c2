package com.belronor.mapsdk.map;

/**
 * Interface definition for a callback to be invoked when the map camera becomes idle.
 */
public interface OnWSIMapCameraIdleListener
{
    /**
     * Called when the camera stops moving after OnWSIMapCameraIdleListener has been set.
     */
    void onCameraIdle();
}
