/*
 * Uses WatchWarningStyler unchanged and forwards the context to its constructor.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class OtherWatchWarningStyler extends WatchWarningStyler {
    public OtherWatchWarningStyler(Context context) {
        super(context);
    }
}
