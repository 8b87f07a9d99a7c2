package com.weather.pangea.render.windstream;

import android.graphics.Bitmap;

/**
 * How a windstream's particles look and move.
 */
public interface WindstreamConfigurable {

    void setSprite(Bitmap sprite);

    /**
     * Colours the particles from the palette; clears a single colour.
     */
    void setPalette(Bitmap palette);

    /**
     * Colours every particle alike; clears a palette.
     */
    void setColor(int color);

    void setUVScale(float scale);

    void setDuration(long durationMs);

    void setEmissionRate(int particlesPerSecond);

    void setMaxNumberOfParticles(int maxParticles);

    void setFadeInDuration(long durationMs);

    void setFadeOutDuration(long durationMs);

    void setColorSource(ColorSource colorSource);
}
