package com.weather.pangea.render;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Utility class to build {@link Palette} objects. Usage of this class simple:
 * 1) create a new object
 * 2) add the desired {@link ColorStep}s desired for the palette
 * 3) (optional) set if the palette is interpolated
 * 4) build the palette
 */
public class PaletteBuilder {
    /**
     * Kept in insertion order. Palette copies this list, so later additions don't change palettes
     * already built.
     */
    private final List<ColorStep> steps = new ArrayList<>();
    private boolean interpolated;

    public List<ColorStep> getSteps() {
        return Collections.unmodifiableList(steps);
    }

    public boolean isInterpolated() {
        return interpolated;
    }

    /**
     * Adds a single {@link ColorStep} with the provided color and step to this palette builder.
     *
     * @param color The color to use for this step
     * @param step  The step value that color is associated with
     * @return this, for chaining
     */
    public PaletteBuilder addStep(int color, float step) {
        steps.add(new ColorStep(color, step));
        return this;
    }

    /**
     * Adds a single {@link ColorStep} to this palette builder.
     *
     * @param colorStep The {@link ColorStep} to add to this palette.
     * @return this, for chaining
     */
    public PaletteBuilder addStep(ColorStep colorStep) {
        Preconditions.checkNotNull(colorStep, "ColorStep cannot be null");
        steps.add(colorStep);
        return this;
    }

    /**
     * Adds every {@link ColorStep} in the collection to this palette builder.
     *
     * @param steps The collection of {@link ColorStep}s to add to this palette.
     * @return this, for chaining
     */
    public PaletteBuilder addAllSteps(Collection<ColorStep> steps) {
        Preconditions.checkNotNull(steps, "ColorStep cannot be null");
        // The collection is copied at call time. Its individual elements are not null-checked.
        this.steps.addAll(Collections.unmodifiableList(new ArrayList<>(steps)));
        return this;
    }

    /**
     * Determines if a palette built with this palette builder will have interpolated colors for steps that have
     * no associated color value (i.e. there isn't a {@link ColorStep} for a given step.
     *
     * @param interpolated {@code true} if the created palette will interpolate
     *                     colors for steps without a {@link ColorStep}.
     * @return this, for chaining
     */
    public PaletteBuilder setInterpolated(boolean interpolated) {
        this.interpolated = interpolated;
        return this;
    }

    /**
     * Creates a new Palette, utilizing the provided information. At least one step must have been added.
     */
    public Palette build() {
        // An empty palette would break getColor, which reads the first and last step.
        Preconditions.checkState(!steps.isEmpty(), "Require at least one step.", steps);
        return new Palette(this);
    }
}
