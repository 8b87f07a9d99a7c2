/*
 * Fills WeakLoadingCache with bitmaps keyed by Icon: loading renders the icon, and dispose does
 * nothing, so no bitmap is released explicitly.
 */
package com.weather.pangea.render;

import android.graphics.Bitmap;

import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.util.internal.WeakLoadingCache;

public class BitmapCache extends WeakLoadingCache<Icon, Bitmap> {

    @Override
    protected Bitmap loadData(Icon key) {
        return key.render();
    }

    @Override
    protected void dispose(Bitmap data) {
        // no need disposal
    }
}
