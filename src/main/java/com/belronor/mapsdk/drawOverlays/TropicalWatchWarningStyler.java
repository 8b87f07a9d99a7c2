/*
 * Concrete WatchWarningStyler that only passes the context up and keeps every inherited default.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class TropicalWatchWarningStyler extends WatchWarningStyler {
    public TropicalWatchWarningStyler(Context context) {
        super(context);
    }
}
