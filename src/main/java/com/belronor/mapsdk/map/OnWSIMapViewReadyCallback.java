package com.belronor.mapsdk.map;

import javax.annotation.Nonnull;

/**
 * Callback for WSIMapView. {@link #onMapReady(WSIMapView)} will be triggered when WSIMapView is loaded.
 */
public interface OnWSIMapViewReadyCallback
{
    /**
     * Called when the map is ready to be used.
     *
     * @param mapView an object that provides WSIMapView control calls.
     */
    void onMapReady(@Nonnull final WSIMapView mapView);
}
