package com.belronor.mapsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.IconBuilder;
import com.belronor.mapsdk.log.MLog;

import java.util.MissingResourceException;

/**
 * Static helpers that turn drawable resources into bitmaps and map icons; the private constructor
 * stops instantiation.
 */
public final class DrawUtils {
    private DrawUtils() {
    }

    /**
     * Convert a drawable to a bitmap.
     *
     * @param  drawable The source drawable.
     * @return The bitmap derived from the drawable.
     */
    public static Bitmap convertToBitmap(Drawable drawable) {
        Bitmap bitmap;

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Bitmap.createBitmap throws on a width or height of zero or less, and shapes or colours
        // report an intrinsic size of -1, so those fall to the 1x1 branch.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        else { // drawables without an intrinsic size get a 1x1 bitmap
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // A drawable draws into its bounds, which start empty, so without this nothing would be
        // painted; the bounds match the bitmap so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    /**
     * Get a Bitmap from a vector drawable resource and resize if required.
     *
     * @param context  current context.
     * @param drawableResourceId  resource Id of an icon drawable
     * @param sizeDp requested size in pixels
     * @return The bitmap of the drawable.
     */
    static Bitmap getBitmapFromDrawableSized(Context context, int drawableResourceId, Point sizeDp) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableResourceId);
        if (drawable == null) {

            MLog.e.tagMsg("DrawUtils",
                          "Invalid vector drawable resource ", drawableResourceId);
            // Throws an unchecked exception rather than returning null, so callers never receive a
            // missing bitmap.
            throw new MissingResourceException("Vector drawable", "", "");
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight(),
                                            Bitmap.Config.ARGB_8888);
        // With a size, the bitmap becomes a sizeDp.x by sizeDp.y copy and the drawable is drawn at
        // that size through the bounds below; with null it keeps its intrinsic size.
        if (sizeDp != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, sizeDp.x, sizeDp.y, true);
        }
        drawable.setBounds(0, 0, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()));
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap ;
    }

    /**
     * Get an IconBuilder for an icon drawable
     *
     * @param context current context.
     * @param drawableResourceId resource Id of an icon drawable
     * @param iconColor icon color
     * @return The icon builder of the icon.
     */
    public static IconBuilder getIconBuilder(Context context, int drawableResourceId, Integer iconColor) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableResourceId);
        if (drawable == null) {
            MLog.e.tagMsg("DrawUtils",
                          "Invalid icon resource ", drawableResourceId);
            throw new MissingResourceException("Icon drawable", "", "");
        }
        Drawable iconDrawable = drawable;
        if (iconColor != null) {
            // The tint is rasterised into a bitmap so the icon carries the colour; with a null
            // colour the drawable is passed through as loaded.
            final Drawable tinted = drawable.mutate();
            tinted.setTint(iconColor);
            iconDrawable = new BitmapDrawable(context.getResources(), convertToBitmap(tinted));
        }
        return new IconBuilder(iconDrawable);
    }

    /**
     * Get a marker Icon from a vector drawable resource and resize if required.
     *
     * @param context  current context.
     * @param drawableResourceId  resource Id of an icon drawable
     * @param size requested size in pixels
     * @return The marker icon.
     */
    public static Icon getMarkerIconFromDrawableSized(Context context, int drawableResourceId, Point size) {
        // Throws MissingResourceException when the resource id does not resolve to a drawable.
        Bitmap bitmap = getBitmapFromDrawableSized(context, drawableResourceId, size);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        return new IconBuilder(drawable).build();
    }
}
