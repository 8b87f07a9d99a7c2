package com.belronor.mapsdk.map;

import com.belronor.mapsdk.markers.WSIMarkerView;

import javax.annotation.Nonnull;

/**
 * Interface definition for a callback to be invoked when a marker is clicked.
 */
public interface OnWSIMapMarkerClickListener
{
    /**
     * Called when a marker is clicked.
     *
     * @return true if the listener has consumed the event.
     */
    boolean onMarkerClick(@Nonnull final WSIMarkerView marker);
}
