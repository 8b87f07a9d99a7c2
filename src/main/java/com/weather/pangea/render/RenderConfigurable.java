package com.weather.pangea.render;

/**
 * This interface defines a few methods to facilitate easy and consistent configuration of {@link Renderer} and
 * {@link RendererGroup} objects.
 */
public interface RenderConfigurable {
    /**
     * Gets the opacity of this {@link Renderer} or {@link RendererGroup}.
     *
     * @return the opacity as a float, should be in the range of {@code [0.0, 1.0]}.
     */
    float getOpacity();

    /**
     * Sets the opacity of this {@link Renderer} or {@link RendererGroup}.
     *
     * @param opacity the desired opacity, should be in the range of {@code [0.0, 1.0]}.
     */
    void setOpacity(float opacity);

    /**
     * @return {@code true} if this {@link Renderer} or {@link RendererGroup} is visible; otherwise, {@code false}.
     */
    boolean isVisible();

    /**
     * Shows this {@link Renderer} or {@link RendererGroup}.
     * Calling this will cause the {@link #isVisible()} method to return {@code true}.
     */
    void show();

    /**
     * Hides this {@link Renderer} or {@link RendererGroup}.
     */
    void hide();
}
