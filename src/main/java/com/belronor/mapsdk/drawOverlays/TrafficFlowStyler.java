/*
 * Styles traffic flow features entirely with the inherited default styling and adds no behavior of
 * its own.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

import com.weather.pangea.layer.overlay.DefaultFeatureStyler;

public class TrafficFlowStyler extends DefaultFeatureStyler {

    public TrafficFlowStyler(Context context) {
        super(context);
    }
}
