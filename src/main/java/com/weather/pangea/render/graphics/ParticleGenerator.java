package com.weather.pangea.render.graphics;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

/**
 * Responsible for configuring the controlling the generation of particles.
 * <p>
 * the parameters correlate with the XML keys used to initially set up the particle systems.
 */
class ParticleGenerator {
    /**
     * Converts the millisecond arguments of the setters into the seconds stored in duration and
     * the fade fields.
     */
    private static final float MILLIS_IN_SECOND = 1_000F;
    /**
     * Cap on a fade as a fraction of the lifetime, so a fade never spans the whole life. For
     * example, a 5 s fade on a 2 s duration gives 2.5, which is clamped to 0.99.
     */
    private static final float MAX_DURATION_PERCENT = 0.99f;

    private final Windstream windstream;

    /**
     * Particle lifetime in seconds. It is the divisor in calculatePercentage, so both fade
     * fractions depend on it.
     */
    private float duration;

    private float fadeInDuration;

    private float fadeOutDuration;

    /**
     * Sets the particle windstream to generate particles for.
     *
     * @param windstream The windstream to generate particles for.
     */
    ParticleGenerator(final Windstream windstream, final ConfigExtractor configExtractor) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
        // Config values are stored without conversion, so they must already be in seconds, like
        // the values the setters store.
        this.duration = configExtractor.getDuration();
        this.fadeInDuration = configExtractor.getFadeInDuration();
        this.fadeOutDuration = configExtractor.getFadeOutDuration();
    }

    /**
     * Sets the time for which a particle should stay alive.
     * <p>
     * When a particle reaches its maximum lifetime, it is removed from the system and its slot is
     * freed for a possible reuse by a new particle.
     *
     * @param commandQueue The command queue to add the particle duration command to.
     * @param durationMilliseconds The duration particles stay alive in milliseconds.
     */
    void setDuration(final RendererCommandQueue commandQueue, final long durationMilliseconds) {
        // Zero is rejected because duration becomes the divisor when the fade fractions are
        // computed.
        Preconditions.checkArgument(durationMilliseconds > 0, "duration most be greater than 0");
        // For example, 2500 ms becomes 2.5 s.
        this.duration = durationMilliseconds / MILLIS_IN_SECOND;
        windstream.setMaxDuration(commandQueue, this.duration);
        // The fades are kept in seconds but sent as fractions of the lifetime, so both must be
        // re-sent whenever the duration changes. For example, a 0.5 s fade-in over 2.5 s runs from
        // 0 to 0.2.
        windstream.setFadeIn(commandQueue, 0, calculatePercentage(fadeInDuration, MAX_DURATION_PERCENT));
        // The fade-out fraction is capped at 1 before being subtracted, so its start never goes
        // below 0. For example, 0.5 s over 2.5 s starts at 0.8 and always ends at 0.99.
        windstream.setFadeOut(commandQueue, 1 - calculatePercentage(fadeOutDuration, 1F), MAX_DURATION_PERCENT);
    }

    /**
     * Sets the number of emitted particles per second.
     *
     * @param commandQueue The command queue to add the particle emission rate command to.
     * @param emissionRate The number of emitted particles per second. Note that this does not always translate
     *                     to the total particles on screen as the maximum capacity and lifespan will get in the way.
     *
     * @see #setMaxNumberOfParticles(RendererCommandQueue, int)
     */
    void setEmissionRate(final RendererCommandQueue commandQueue, final int emissionRate) {
        Preconditions.checkArgument(emissionRate >= 0, "emissionRate cannot be negative");
        windstream.setEmissionRate(commandQueue, emissionRate);
    }

    /**
     * Sets the maximum number of particles that can be alive at any given time.
     *
     * @param commandQueue The command queue to add the particle max number command to.
     * @param maxNumberOfParticles The maximum number of particles that can be alive at any given time. A {@code
     * maxNumberOfParticles} of zero disables particle emission.
     */
    void setMaxNumberOfParticles(final RendererCommandQueue commandQueue, final int maxNumberOfParticles) {
        Preconditions.checkArgument(maxNumberOfParticles >= 0, "maxNumberOfParticles cannot be negative");
        windstream.setMaxParticleCount(commandQueue, maxNumberOfParticles);
    }

    /**
     * Sets the time it takes for a particle to fade in.
     *
     * @param commandQueue The command queue to add the particle fade in command to.
     * @param fadeInDurationMilliseconds The time it takes for a particle to fade in from 0 to 1. <p> Note: The
     *                                   {@code fadeInDuration} must be less than {@code this.duration}, otherwise the
     *                                   duration will be clamped to match the {@code duration}.
     */
    void setFadeInDuration(final RendererCommandQueue commandQueue, final long fadeInDurationMilliseconds) {
        // Zero is allowed and gives a fade-in fraction of 0, meaning particles appear at full
        // strength.
        Preconditions.checkArgument(fadeInDurationMilliseconds >= 0, "fadeInDuration cannot be negative");
        this.fadeInDuration = fadeInDurationMilliseconds / MILLIS_IN_SECOND;
        windstream.setFadeIn(commandQueue, 0, calculatePercentage(fadeInDuration, MAX_DURATION_PERCENT));
    }

    /**
     * Sets the time it takes for a particle to fade out.
     *
     * @param commandQueue The command queue to add the particle fade out command to.
     * @param fadeOutDurationMilliseconds The time it takes for a particle to fade out from 1 to 0. <p> Note: The
     *                                    {@code fadeOutDuration} must be less than {@code this.duration}, otherwise
     *                                    the duration will be clamped to match the {@code duration}.
     */
    void setFadeOutDuration(final RendererCommandQueue commandQueue, final long fadeOutDurationMilliseconds) {
        Preconditions.checkArgument(fadeOutDurationMilliseconds >= 0, "fadeOutDuration cannot be negative");
        this.fadeOutDuration = fadeOutDurationMilliseconds / MILLIS_IN_SECOND;
        // Only the start of the fade-out moves; its end stays at MAX_DURATION_PERCENT.
        windstream.setFadeOut(commandQueue, 1 - calculatePercentage(fadeOutDuration, 1F), MAX_DURATION_PERCENT);
    }

    /**
     * Sets the scale to apply the particle duration.
     *
     * @param commandQueue The command queue to add the particle duration scale command to.
     * @param durationScale The new duration scale to use when generating particles.
     */
    void setDurationScale(final RendererCommandQueue commandQueue, final float durationScale) {
        windstream.setDurationScale(commandQueue, durationScale);
    }

    /**
     * Sets the clipping region for the particle system.
     *
     * @param commandQueue The command queue to add the clip bounds command to.
     * @param bounds The bounds which created particles must stay within and should never surpass
     */
    void setClipBounds(final RendererCommandQueue commandQueue, final LatLngBounds bounds) {
        Preconditions.checkNotNull(bounds, "bounds cannot be null");
        // The clip region is sent in the order west, north, east, south.
        windstream.setClipRegion(commandQueue, (float) bounds.getSouthWest().getLongitude(),
                                 (float) bounds.getNorthEast().getLatitude(),
                                 (float) bounds.getNorthEast().getLongitude(),
                                 (float) bounds.getSouthWest().getLatitude());

        // The region is still sent for world bounds, but clipping is switched off whenever the
        // bounds equal LatLngBounds.WORLD.
        windstream.enableClipping(commandQueue, !bounds.equals(LatLngBounds.WORLD));
    }

    /**
     * Calculates the percentage of the {@code duration} a {@code fadeTime} is.
     * <p>
     * This method is used to convert the {@code fadeTime}, used by {@link ParticleGenerator} to a percentage of the
     * total duration that is compatible with the renderer for the fade values.
     *
     * @param fadeTime The time in seconds of the fade.
     * @param maxFadePercentage The maximum percentage of the max duration the fadeTime can be.
     * @return The percentage of the {@code duration} time the {@code fadeTime} is, clamped to a maximum of {@code
     * maxFadePercentage}
     */
    private float calculatePercentage(final float fadeTime, final float maxFadePercentage) {
        // Result is the fade length as a fraction of the lifetime. For example, 0.5 / 2.5 = 0.2,
        // limited to maxFadePercentage.
        return Math.min(fadeTime / duration, maxFadePercentage);
    }
}
