/*
 * Converts screen pixels to density-independent pixels by dividing by the display density: 30 px
 * at 3.0 is 10 dp.
 */
package com.weather.pangea.util.measurements;

import android.content.Context;

/**
 * Screen pixels.
 */
public final class Pixel {

    private Pixel() {
    }

    public static float toDp(float pixel, Context context) {
        return pixel / context.getResources().getDisplayMetrics().density;
    }
}
