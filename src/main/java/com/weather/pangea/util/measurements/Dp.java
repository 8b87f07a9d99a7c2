/*
 * Converts density-independent pixels to screen pixels by multiplying by the display density: 10
 * dp at 2.0 is 20 px.
 */
package com.weather.pangea.util.measurements;

import android.content.Context;

/**
 * Density-independent pixels.
 */
public final class Dp {

    private Dp() {
    }

    public static float toPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
