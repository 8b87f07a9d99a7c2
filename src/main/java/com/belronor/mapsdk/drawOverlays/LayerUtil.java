/*
 * Loads a drawable resource, returning whatever ContextCompat.getDrawable gives for the resource
 * ID.
 */
package com.belronor.mapsdk.drawOverlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

final class LayerUtil {
    private LayerUtil() { }

    public static Drawable getDrawable(Context context, int resourceID) {
        return ContextCompat.getDrawable(context, resourceID);
    }
}
