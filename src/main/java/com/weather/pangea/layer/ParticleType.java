package com.weather.pangea.layer;

import com.weather.pangea.R;

/**
 * Type of particle animation for windstream layers
 */
@SuppressWarnings("WeakerAccess")
public enum ParticleType {
    /**
     * Each type carries its raw animation resource. The factory also loads a sprite bitmap for
     * SPRITE only.
     */
    LINES(R.raw.windstream_lines),
    SPRITE(R.raw.windstream_sprites);

    private final int resourceId;

    ParticleType(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * To avoid unnecessarily exposing resource ids in the public API, this method should only be
     * used within Pangea.
     *
     * @deprecated in favor of loading internally.
     * @return the resource id to load the matching type of animation, i.e. sprite or lines
     */
    @Deprecated
    public int getResourceId() {
        return resourceId;
    }
}
