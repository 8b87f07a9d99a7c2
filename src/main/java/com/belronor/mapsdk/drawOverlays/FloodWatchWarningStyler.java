/*
 * Adds nothing to WatchWarningStyler; it only passes the context on.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class FloodWatchWarningStyler extends WatchWarningStyler {
    public FloodWatchWarningStyler(Context context) {
        super(context);
    }
}
