package com.belronor.mapsdk.map;

import javax.annotation.Nonnull;

/**
 * Callback for WSIMap. {@link #onMapReady(WSIMap)} will be triggered when WSIMap is loaded.
 */
public interface OnWSIMapReadyCallback
{
    /**
     * Called when the map is ready to be used.
     *
     * @param map an object that provides WSIMap view.
     */
    void onMapReady(@Nonnull final WSIMap map);
}
