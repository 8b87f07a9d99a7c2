/*
 * Callbacks to build and dismiss a map callout view for info items; isGeoCalloutOpen answers false
 * unless overridden.
 */
package com.belronor.mapsdk.map;

import android.view.View;

public interface WSIMapViewDelegate {
    default boolean isGeoCalloutOpen(View view, Object pinned) {
        return false;
    }

    View onOpenGeoCalloutView(WSIMapView view, WSIMapCalloutInfoList infos, Object pinned);

    void onDismissGeoCalloutView(View view, Object pinned);
}
