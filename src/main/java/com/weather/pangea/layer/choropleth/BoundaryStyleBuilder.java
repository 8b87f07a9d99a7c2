package com.weather.pangea.layer.choropleth;

import android.graphics.Color;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.render.Palette;
import com.weather.pangea.render.PaletteBuilder;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Builder to create a {@link BoundaryStyle}.
 */
public class BoundaryStyleBuilder {
    /**
     * Fills are drawn at half opacity unless setFillOpacity is called.
     */
    private static final float DEFAULT_FILL_OPACITY = 0.5f;
    @Nullable
    private Icon fillPattern;
    /**
     * A single transparent step at 0, so by default only the region outline is visible.
     */
    private Palette fillPalette = new PaletteBuilder().addStep(Color.TRANSPARENT, 0f).build();
    private float fillOpacity = DEFAULT_FILL_OPACITY;
    /**
     * Plain StrokeStyleBuilder default. ChoroplethHelper's default rules replace it with a thin
     * black stroke.
     */
    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();

    /**
     * Gets a palette that will be used when rendering the fill of {@link BoundaryStyle}.
     */
    public Palette getFillPalette() {
        return fillPalette;
    }

    /**
     * Sets a {@link Palette} used for rendering the fill of each region in the choropleth.
     * <p>
     * Defaults to a transparent fill.
     */
    public BoundaryStyleBuilder setFillPalette(Palette fillPalette) {
        this.fillPalette = Preconditions.checkNotNull(fillPalette, "fillPalette cannot be null");
        return this;
    }

    /**
     * Helper method that sets the fill color for each region in the choropleth equal to {@code fillColor}.
     * <p>
     * Defaults to a transparent fill.
     */
    public BoundaryStyleBuilder setFillColor(int fillColor) {
        // Replaces any palette set earlier with a single step at 1.
        this.fillPalette = new PaletteBuilder().addStep(fillColor, 1).build();
        return this;
    }

    /**
     * Gets an icon which will be used to fill the contents of each region in the choropleth,
     * or {@code null} if a fill pattern was not specified.
     */
    @CheckForNull
    public Icon getFillPattern() {
        return fillPattern;
    }

    /**
     * Sets the fill pattern for each region in the choropleth.
     * <p>
     * If set to {@code null}, no pattern will be drawn on the fill area.
     * <p>
     * Defaults to {@code null}.
     */
    public BoundaryStyleBuilder setFillPattern(@Nullable Icon fillPattern) {
        this.fillPattern = fillPattern;
        return this;
    }

    /**
     * Returns the fill opacity.
     */
    public float getFillOpacity() {
        return fillOpacity;
    }

    /**
     * Sets the fill opacity from [0, 1] to be applied to the fill pattern and palette, specified by {@link #setFillPalette(Palette)}
     * and {@link #setFillPattern(Icon)}.
     * <p>
     * Defaults to 0.5.
     *
     * @throws IllegalArgumentException if not within the range of [0, 1]
     */
    public BoundaryStyleBuilder setFillOpacity(float fillOpacity) {
        // NaN fails both comparisons and is rejected. The bounds 0 and 1 themselves are accepted.
        Preconditions.checkArgument(fillOpacity >= 0 && fillOpacity <= 1.0, "fillOpacity is out of range [0.0 - 1.0]");
        this.fillOpacity = fillOpacity;
        return this;
    }

    /**
     * Gets {@link StrokeStyle} that will be used to outline the region borders.
     */
    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }

    /**
     * Outlines each region in the choropleth with a stroke determined by {@code strokeStyle}.
     * <p>
     * Defaults to a {@link StrokeStyleBuilder#build() default stroke style}.
     */
    public BoundaryStyleBuilder setStrokeStyle(StrokeStyle strokeStyle) {
        this.strokeStyle = Preconditions.checkNotNull(strokeStyle, "strokeStyle cannot be null");
        return this;
    }

    /**
     * Builds a {@link BoundaryStyle} based on the information provided by {@code this} builder.
     */
    public BoundaryStyle build() {
        // Each call makes a new style from the current fields.
        return new BoundaryStyle(this);
    }
}
