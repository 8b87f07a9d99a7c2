package com.weather.pangea.render.graphics;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

/**
 * Responsible for updating or modifying the wind data that is to be integrated into the particles.
 */
class ParticleUpdater {
    private final Windstream windstream;

    /**
     * Read once from the config. setUvScale always scales these base values, never a previously
     * scaled range, so repeated calls do not compound.
     */
    private final float minSpeed;
    private final float maxSpeed;

    /**
     * Creates a new updater that is used to apply the {@link WindData} to the particles of the {@link ParticleSystemWrapper}.
     *
     * @param windstream The Windstream whose particles set updated. Must not be {@code null}.
     */
    ParticleUpdater(final Windstream windstream, final ConfigExtractor configExtractor) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
        this.minSpeed = configExtractor.getMinSpeed();
        this.maxSpeed = configExtractor.getMaxSpeed();
    }

    /**
     * Sets the wind data to be used for particle generation.
     *
     * @param commandQueue The command queue to add this wind's data to.
     * @param wind The wind data that will be used to update particles. Must not be {@code null}.
     */
    void setWind(final RendererCommandQueue commandQueue, final WindData wind) {
        Preconditions.checkNotNull(wind, "wind cannot be null");
        double windWest = wind.getBounds().getSouthWest().getLongitude();
        double dataEast = wind.getBounds().getNorthEast().getLongitude();
        double windNorth = wind.getBounds().getNorthEast().getLatitude();
        double windSouth = wind.getBounds().getSouthWest().getLatitude();

        // In the windstream renderer, west is always considered to be less than east, so offset east by 360 if
        // west > east (such as in the case of going über the international date line).
        double windEast = dataEast < windWest ? dataEast + 360 : dataEast;

        // setData takes the bounds as west, south, east, north, which differs from the order of
        // the clip region in ParticleGenerator.
        windstream.setData(
                commandQueue,
                wind.getFormat(),
                wind.getData(),
                wind.getWidth(),
                wind.getHeight(),
                windWest,
                windSouth,
                windEast,
                windNorth);
    }

    /**
     * Sets the scale to apply to the particle velocity to the particle system.
     *
     * @param commandQueue The command queue to add the particle speed range command to.
     * @param uvScale The scale to apply to the windstream particle velocity.
     */
    void setUvScale(final RendererCommandQueue commandQueue, final float uvScale) {
        Preconditions.checkArgument(uvScale >= 0, "uvScale cannot be negative.");
        // For example, min 2, max 10 and scale 0.5 give a range of 1 to 5. A scale of 0 collapses
        // the range to 0..0.
        windstream.setSpeedRange(commandQueue, minSpeed * uvScale, maxSpeed * uvScale);
    }
}
