package com.belronor.mapsdk.map;

import android.graphics.PointF;
import android.graphics.RectF;

import com.weather.pangea.model.feature.Feature;

import javax.annotation.CheckForNull;

/**
 * Helpers of the map view for touches and callouts.
 */
final class WSIMapUtil {

    private WSIMapUtil() {
    }

    /**
     * The square of the given half size around a screen point.
     */
    static RectF createRectF(PointF center, float radius) {
        return new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
    }

    /**
     * The callout of a feature of one of the map's geo overlays, or null for a feature of no overlay. The
     * presentation only pads the callout's view.
     */
    @CheckForNull
    static WSIMapCalloutInfo createWSICalloutInfo(WSIMap map, Feature feature, WSIMapCalloutPresentation presentation) {
        WSIMapGeoOverlay overlay = map.getOverlayWith(feature);
        return overlay == null ? null : new WSIMapCalloutInfo(feature, overlay.mOverlay);
    }
}
