/*
 * Keeps all WatchWarningStyler behaviour; the constructor just forwards the context.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class SevereWatchWarningStyler extends WatchWarningStyler {
    public SevereWatchWarningStyler(Context context) {
        super(context);
    }
}
