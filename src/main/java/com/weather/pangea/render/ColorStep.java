package com.weather.pangea.render;

/**
 * One color of a {@link Palette} and the value it stands for.
 */
public class ColorStep {

    private final int color;
    private final float step;

    public ColorStep(int color, float step) {
        this.color = color;
        this.step = step;
    }

    public int getColor() {
        return color;
    }

    public float getStep() {
        return step;
    }
}
