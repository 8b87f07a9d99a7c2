package com.weather.pangea.render.graphics;

import android.graphics.Bitmap;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

/**
 * Responsible for configuring the appearance of the particles of a {@link ParticleSystemWrapper}.
 * <p>
 * the parameters correlate with the XML keys used
 * to initially set up the particle systems.
 */
class ParticleStyler {
    private final Windstream windstream;

    /**
     * Mirrors the last value passed to setOpacity and starts fully opaque. The windstream is never
     * queried for it.
     */
    private float opacity = 1f;

    /**
     * Sets the particle windstream to style.
     *
     * @param windstream The windstream to style. Must not be {@code null}.
     */
    ParticleStyler(final Windstream windstream) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
    }

    /**
     * Sets the sprite sheet for the particles.
     *
     * @param commandQueue The command queue to add the sprite sheet command to.
     * @param sprite The bitmap graphic that should be used to render particles. Must not be {@code null}. NOTE: This
     *               must be the same format and dimensions as the source bitmap previously used to generate the
     *               particle.
     */
    void setSpriteSheet(final RendererCommandQueue commandQueue, final Bitmap sprite) {
        Preconditions.checkNotNull(sprite, "sprite cannot be null");
        windstream.setSpriteSheet(commandQueue, sprite);
        // The sprite size is read from the bitmap itself, so the size sent always matches the
        // sheet sent just before it.
        windstream.setParticleSpriteSize(commandQueue, sprite.getWidth(), sprite.getHeight());
    }

    /**
     * Sets the color of the particles by setting a single pixel temperature palette.
     *
     * @param color The color of the particles.
     */
    void setColor(final RendererCommandQueue commandQueue, final int color) {
        // A 1x1 palette gives every particle this one color, whatever the temperature or speed.
        Bitmap colorBitmap = Bitmap.createBitmap(new int[]{ color }, 1, 1, Bitmap.Config.ARGB_8888);
        setTemperaturePalette(commandQueue, colorBitmap);
    }

    /**
     * Sets the color palette based on wind temperature.
     *
     * @param commandQueue The command queue to add the color palette command to.
     * @param palette Sets the color to use for each particle. Must not be {@code null}.
     */
    void setTemperaturePalette(final RendererCommandQueue commandQueue, final Bitmap palette) {
        Preconditions.checkNotNull(palette, "palette cannot be null");
        windstream.setPalette(commandQueue, palette);
    }

    /**
     * Sets the color calculation method.
     * <p>
     * {@link ColorSource#TEMPERATURE} colors particles by wind temperature, any other source colors them by wind
     * speed.
     *
     * @param commandQueue The command queue to add the color source command to.
     * @param source Sets the source of the color for the particles. Must not be {@code null}.
     */
    void setColorSource(final RendererCommandQueue commandQueue, final ColorSource source) {
        // A null source maps to SPEED, like every value other than TEMPERATURE, so null is not
        // rejected here.
        final Windstream.ColorSource newSource =
                (source == ColorSource.TEMPERATURE) ? Windstream.ColorSource.TEMPERATURE
                                                    : Windstream.ColorSource.SPEED;
        windstream.setColorSource(commandQueue, newSource);
    }

    /**
     * Sets the opacity of the particles.
     * <p>
     * 0 is completely transparent, 1 is completely opaque.
     *
     * @param commandQueue The command queue to add the particle opacity command to.
     * @param opacity The opacity of the particles. Must be between <code>[0,1]</code>.
     */
    void setOpacity(final RendererCommandQueue commandQueue, final float opacity) {
        // The value is not range-checked; it is forwarded to the windstream and cached exactly as
        // given.
        windstream.setOpacity(commandQueue, opacity);
        this.opacity = opacity;
    }

    /**
     * Gets the opacity of the particles.
     * <p>
     * 0 is completely transparent, 1 is completely opaque.
     *
     * @return The opacity as between <code>[0,1]</code>.
     */
    float getOpacity() {
        return opacity;
    }
}
