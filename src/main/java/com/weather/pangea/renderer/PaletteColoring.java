/*
 * Interface only. A layer takes a palette, one palette builder, or an array of builders picked by
 * rules. It also takes nearest or linear sampling for palette, data and each of two products, a
 * precision, and extended minimum and maximum flags.
 */
package com.weather.pangea.renderer;

/**
 * Colors a layer's data values through a palette.
 */
public interface PaletteColoring {
    void setPalette(Palette palette);

    void setPaletteBuilder(PaletteBuilder palette);

    void setPaletteBuilderArray(PaletteBuilder[] palette, PaletteRulesWarpper rules);

    void setPaletteInterpolation(InterpolationMode interpolation);

    /**
     * One mode for each of the two products, in that order.
     */
    void setProductInterpolation(InterpolationMode productInterpolation1, InterpolationMode productInterpolation2);

    void setDataInterpolation(InterpolationMode interpolation);

    void setPrecision(int precision);

    void setExtendedMaximum(boolean value);

    boolean getExtendedMaximum();

    void setExtendedMinimum(boolean value);

    boolean getExtendedMinimum();
}
