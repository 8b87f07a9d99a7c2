/*
 * Concrete WatchWarningStyler that passes the context up and changes nothing it inherits.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class WinterWatchWarningStyler extends WatchWarningStyler {
    public WinterWatchWarningStyler(Context context) {
        super(context);
    }
}
