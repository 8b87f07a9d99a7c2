/*
 * Abstract base that adds package-private hooks over DefaultFeatureStyler: fillOpacity returns
 * NO_OPACITY (-1), and drawFill and drawLine both return true.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;

abstract public class WatchWarningStyler extends DefaultFeatureStyler {

    private static float NO_OPACITY = -1f;

    WatchWarningStyler(Context context) {
        super(context);
    }

    float fillOpacity() {
        return NO_OPACITY;
    }
    boolean drawFill() {return true;}
    boolean drawLine() {return true;}
}
