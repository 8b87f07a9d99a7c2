package com.weather.pangea.model.overlay;

import android.graphics.drawable.Drawable;

/**
 * Builds an Icon from a drawable, at the drawable's own size unless set; setting the width keeps
 * the height unchanged.
 */
public class IconBuilder {

    private final Drawable drawable;

    private int width;

    private int height;

    public IconBuilder(Drawable drawable) {
        this.drawable = drawable;
        this.width = drawable.getIntrinsicWidth();
        this.height = drawable.getIntrinsicHeight();
    }

    public int getWidth() {
        return width;
    }

    public IconBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public Icon build() {
        return new Icon(drawable, width, height);
    }
}
