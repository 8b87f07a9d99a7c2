package com.belronor.mapsdk.map;

/**
 * Interface definition for a callback to be invoked when the map is being dragged or zoomed
 */
public interface OnWSIMapCameraMoveListener
{
    /**
     * Called every frame if the map is being dragged or zoomed
     */
    void onCameraMove();
}
