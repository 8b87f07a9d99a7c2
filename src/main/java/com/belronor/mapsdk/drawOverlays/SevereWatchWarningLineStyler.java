/*
 * A WatchWarningStyler variant that draws outlines only, overriding the flags to enable lines and
 * disable fills.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;

public class SevereWatchWarningLineStyler extends WatchWarningStyler {
    public SevereWatchWarningLineStyler(Context context) {
        super(context);
    }

    @Override
    boolean drawLine() {
        return true;
    }

    @Override
    boolean drawFill() {
        return false;
    }
}
