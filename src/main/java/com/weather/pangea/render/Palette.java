package com.weather.pangea.render;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Palettes are used to associate sets of colors with values. A palette is analogous to an artists palette, in which
 * all the colors are chosen and set to be used for whatever needs the colors. A user configures a palette by
 * creating a {@link PaletteBuilder} object, adding the appropriate {@link ColorStep}s. When the palette is ready for
 * use, the user can call {@link #getColor(float)} which will retrieve the appropriate color depending on the current
 * context.
 * <p>
 * To be clear, a palette is just a list of colors associated with particular values. Palettes are not associated with
 * a specific renderer or overlay.
 *
 * @see PaletteBuilder
 * @see ColorStep
 */
public class Palette {

    /**
     * Sorted ascending by step value and unmodifiable. When built through PaletteBuilder, the list
     * is never empty.
     */
    private final List<ColorStep> steps;
    private final boolean interpolated;

    /**
     * Constructs an object with inputs from the provided {@link PaletteBuilder}. The steps are sorted by their
     * step value.
     *
     * @param builder A {@link PaletteBuilder} to construct a palette. Must provide at least one {@link ColorStep}.
     */
    Palette(PaletteBuilder builder) {
        List<ColorStep> steps = new ArrayList<>(builder.getSteps());
        // Collections.sort is stable, so equal step values keep their insertion order.
        // binarySearch may still return any one of them.
        Collections.sort(steps, (o1, o2) -> Float.compare(o1.getStep(), o2.getStep()));
        this.steps = Collections.unmodifiableList(steps);
        this.interpolated = builder.isInterpolated();
    }

    public List<ColorStep> getSteps() {
        return steps;
    }

    public boolean isInterpolated() {
        return interpolated;
    }

    /**
     * Gets the color {@code int} for a given step value. This will search each {@link ColorStep} in the palette for
     * a {@link ColorStep} with a step value matching {@code step}. If a match is not found, then the color depends on
     * if the palette is interpolated, or not.
     *
     * <p>If the palette is <b>NOT</b> interpolated, then the nearest step value that is less than the
     * provided {@code step} is utilized.
     * <p>If the palette <b>IS</b> interpolated, then a color value is calculated by finding the two "adjacent"
     * {@link ColorStep} objects and interpolating a new value between them.
     * <p>Some general rules on determining / calculating a color value:
     * <ol>
     * <li>If there is a color step with a <b>matching</b> step value, then the color for that step will be used.
     * <li>If the requested step <b>IS LESS THAN</b> the minimum value in the palette, the minimum color value is
     * returned.
     * <li>If the requested step <b>IS GREATER THAN</b> the <i>maximum</i> value in the palette, the maximum color value
     * is used.
     * <li>If the palette is <b>interpolated</b> a new color will be calculated based on the two "adjacent" colors in
     * the palette.
     * <li>If the palette is <b>NOT interpolated</b> the color of the nearest lower step will be used.
     * </ol>
     */
    public int getColor(float step) {
        // The color 0 is ignored; only the step value takes part in the search.
        final ColorStep tempStep = new ColorStep(0, step);

        final int beforeIndex =
                Collections.binarySearch(
                        steps,
                        tempStep,
                        (o1, o2) -> Float.compare(o1.getStep(), o2.getStep()));
        if (beforeIndex >= 0) {
            // an exact match to the value was found in the steps list
            return steps.get(beforeIndex).getColor();
        }

        // if we make it here, then the step value wasn't found, and we must find the nearest ColorStep
        // that is greater than the requested step value. otherwise, we'll be utilizing the
        // largest color in the palette

        int nextIndex = (beforeIndex + 1) * -1;

        // binarySearch returns -(insertionPoint) - 1, so nextIndex is the first step greater than
        // the request. With steps 0, 10, 20 and a request of 15, it returns -3 and nextIndex is 2.
        if (nextIndex == 0) {
            // requested step is less than the "minimum" of this palette
            // (if the palette is a ramp like blue->red, then this means the step requested
            // will just use blue or lowest color
            return steps.get(0).getColor();
        }
        // The request is above the largest step.
        if (nextIndex == steps.size()) {
            return steps.get(steps.size() - 1).getColor();
        }

        final ColorStep before;
        final ColorStep nextStep;
        if (interpolated) {
            // we found an index in the list of colors that has a step value just above the requested step.
            // therefore, we should return a new color that we'll interpolate. Otherwise, we'll simply
            // return the "sticky" color from the palette.
            before = steps.get(nextIndex - 1);
            nextStep = steps.get(nextIndex);

            final float stepInterpolation = nextStep.getStep() - before.getStep();

            // Exact matches have already returned, so before < step < next. That makes the divisor
            // positive and the proportion strictly between 0 and 1. A request of 15 between 10 and
            // 20 gives 0.5.
            final double proportion = (step - before.getStep()) / stepInterpolation;

            // Each ARGB channel, alpha included, is blended on its own.
            final int alpha = tween(Color.alpha(before.getColor()), Color.alpha(nextStep.getColor()), proportion);
            final int red = tween(Color.red(before.getColor()), Color.red(nextStep.getColor()), proportion);
            final int green = tween(Color.green(before.getColor()), Color.green(nextStep.getColor()), proportion);
            final int blue = tween(Color.blue(before.getColor()), Color.blue(nextStep.getColor()), proportion);

            return Color.argb(alpha, red, green, blue);
        } else {
            // if we've made it this far, then the palette is *NOT* interpolated, so we should take the value
            // just *below* the nextStep, which is found at the index (nextIndex - 1)
            // otherwise, we'd be blurring the color just a little bit since its described as 'sticky'.
            return steps.get(nextIndex - 1).getColor();
        }
    }

    private int tween(int start, int end, double proportion) {
        // Rounds half up. For example, tween(0, 255, 0.5) gives 128.
        return (int) Math.round(start + (end - start) * proportion);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Palette palette = (Palette) obj;

        if (interpolated != palette.interpolated) return false;
        // Steps are compared after sorting, so the same steps added in a different order give
        // equal palettes.
        return steps.equals(palette.steps);

    }

    @Override
    public int hashCode() {
        int result = steps.hashCode();
        result = 31 * result + (interpolated ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Palette{" +
                "steps=" + steps +
                ", interpolated=" + interpolated +
                '}';
    }
}
