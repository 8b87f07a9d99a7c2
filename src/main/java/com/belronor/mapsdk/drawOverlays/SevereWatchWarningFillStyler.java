/*
 * A WatchWarningStyler variant that turns off outline drawing and turns on fill drawing by
 * overriding both flags.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class SevereWatchWarningFillStyler extends WatchWarningStyler {
    public SevereWatchWarningFillStyler(Context context) {
        super(context);
    }

    @Override
    boolean drawLine() {
        return false;
    }

    @Override
    boolean drawFill() {
        return true;
    }
}
