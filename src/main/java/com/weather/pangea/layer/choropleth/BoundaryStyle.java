package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.render.Palette;

import javax.annotation.CheckForNull;

/**
 * How a region's boundary is drawn: its fill (a palette over the region's count, or a pattern),
 * the fill's opacity, and its stroke. Made by {@link BoundaryStyleBuilder}.
 */
public class BoundaryStyle {

    private final Palette fillPalette;
    @CheckForNull
    private final Icon fillPattern;
    private final float fillOpacity;
    private final StrokeStyle strokeStyle;

    BoundaryStyle(BoundaryStyleBuilder builder) {
        this.fillPalette = builder.getFillPalette();
        this.fillPattern = builder.getFillPattern();
        this.fillOpacity = builder.getFillOpacity();
        this.strokeStyle = builder.getStrokeStyle();
    }

    public Palette getFillPalette() {
        return fillPalette;
    }

    @CheckForNull
    public Icon getFillPattern() {
        return fillPattern;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
