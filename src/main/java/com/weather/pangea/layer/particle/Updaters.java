package com.weather.pangea.layer.particle;

import android.content.Context;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Groups the duration, color, position and tail updaters and passes each setter on to the one that
 * owns the setting.
 */
public class Updaters {
    private static final String XML_TAG = "Updaters";
    private final DurationUpdater duration;
    private final ColorUpdater color;
    private final PositionUpdater position;
    private final TailUpdater tail;

    /**
     * The position and tail updaters need the Context to turn their dp defaults into pixels.
     */
    Updaters(final Context context) {
        this.duration = new DurationUpdater();
        this.color = new ColorUpdater();
        this.position = new PositionUpdater(context);
        this.tail = new TailUpdater(context);
    }

    /**
     * Lets code in this package supply already built updaters in place of the defaults.
     */
    Updaters(
            final DurationUpdater duration,
            final ColorUpdater color,
            final PositionUpdater position,
            final TailUpdater tail) {
        this.duration = duration;
        this.color = color;
        this.position = position;
        this.tail = tail;
    }

    /**
     * The children are written as duration, position, color, then tail. Tail writes nothing when
     * no past positions are kept.
     */
    void addToXml(final XmlSerializer serializer) throws IOException {
        serializer.startTag(ParticleConfigBuilder.NAMESPACE, XML_TAG);
        duration.addToXml(serializer);
        position.addToXml(serializer);
        color.addToXml(serializer);
        tail.addToXml(serializer);
        serializer.endTag(ParticleConfigBuilder.NAMESPACE, XML_TAG);
    }

    /**
     * Set particle lifespan in milliseconds.
     *
     * @param durationMillis minimum particle lifespan
     */
    void setDuration(final long durationMillis) {
        duration.setDuration(durationMillis);
    }

    /**
     * Set duration over which particles fade in from minimum to maximum alpha value.
     *
     * @param fadeInDurationMillis fade-in duration for new particles
     */
    void setFadeInDuration(final long fadeInDurationMillis) {
        duration.setFadeInDuration(fadeInDurationMillis);
    }

    /**
     * Set duration over which particles fade out from maximum to minimum alpha value.
     *
     * @param fadeOutDurationMillis fade-out duration for expiring particles
     */
    void setFadeOutDuration(final long fadeOutDurationMillis) {
        duration.setFadeOutDuration(fadeOutDurationMillis);
    }

    /**
     * Set particle color source.
     *
     * @param source particle color source
     */
    void setColorSource(final ParticleColorSource source) {
        // After changing the source, the caller must re-read isTemperatureRequired so that Data's
        // temperature flag matches, as ParticleConfigBuilder.setColorSource does.
        color.setSource(source);
    }

    /**
     * @return true if color source requires temperature
     */
    boolean isTemperatureRequired() {
        return color.isTemperatureRequired();
    }

    /**
     * Set the the minimum speed of new particles in pixels.
     *
     * @param minSpeed new speed in pixels
     */
    void setMinSpeed(final float minSpeed) {
        position.setMinSpeed(minSpeed);
    }

    /**
     * Set the the maximum speed of new particles in pixels.
     *
     * @param maxSpeed new speed in pixels
     */
    void setMaxSpeed(final float maxSpeed) {
        position.setMaxSpeed(maxSpeed);
    }

    /**
     * Set whether or not the position updater uses particle velocity to move particles.
     *
     * @param velocityEnabled true to use velocity
     */
    void setVelocityEnabled(final boolean velocityEnabled) {
        position.setVelocityEnabled(velocityEnabled);
    }

    /**
     * Set whether or not particles are moved by the position updater.
     *
     * @param positionEnabled true to move particles
     */
    void setPositionEnabled(final boolean positionEnabled) {
        position.setPositionEnabled(positionEnabled);
    }

    /**
     * Set whether or not particles that do not move will be removed.
     *
     * @param removeStillParticles true to remove particles
     */
    void setRemoveStillParticles(final boolean removeStillParticles) {
        position.setRemoveStillParticles(removeStillParticles);
    }

    /**
     * Sets the number of past positions remembered by a particle.
     *
     * @param pastPositionCount remembered position count
     */
    void setPastPositionCount(final int pastPositionCount) {
        // Zero or less removes the Tail tag from the output. This does not update Data or
        // Generators, which ParticleConfigBuilder.setPastPositionCount handles.
        tail.setPastPositionCount(pastPositionCount);
    }

    /**
     * Sets the length of the particle tail in pixels.
     *
     * @param length tail length
     */
    void setTailLength(final float length) {
        // The emitted tail length is this value multiplied by max(1, pastPositionCount - 3).
        tail.setLength(length);
    }

    /**
     * Sets the strength of the spring tying a particle to its past positions. Larger values make the
     * tails move with the particle, while smaller values make the tail more dispersed.
     *
     * @param springConstant spring strength
     */
    void setSpringConstant(final double springConstant) {
        tail.setSpringConstant(springConstant);
    }
}
