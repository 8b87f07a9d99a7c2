/*
 * Same as WatchWarningStyler in every respect; it only forwards the context.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class MarineWatchWarningStyler extends WatchWarningStyler {
    public MarineWatchWarningStyler(Context context) {
        super(context);
    }
}
