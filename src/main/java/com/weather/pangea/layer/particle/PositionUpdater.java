package com.weather.pangea.layer.particle;

import android.content.Context;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addEnabledAttribute;
import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addTagWithEnabled;

/**
 * Writes the Velocity, StillParticlesRemoval and Position tags, in that order, into the Updaters
 * section.
 */
class PositionUpdater {
    private static final String VELOCITY_TAG = "Velocity";
    private static final String POSITION_TAG = "Position";
    private static final int DEFAULT_MIN_SPEED_DP = 64;
    private static final int DEFAULT_MAX_SPEED_DP = 256;
    private boolean velocityEnabled = true;
    private float minSpeed;
    private float maxSpeed;
    private boolean removeStillParticles = true;
    private boolean positionEnabled = true;

    PositionUpdater(final Context context) {
        // The default speeds are 64 to 256 dp, converted to pixels for the density of the given
        // context.
        this.minSpeed = Dp.toPixel(DEFAULT_MIN_SPEED_DP, context);
        this.maxSpeed = Dp.toPixel(DEFAULT_MAX_SPEED_DP, context);
    }

    void addToXml(final XmlSerializer serializer) throws IOException {
        serializer.startTag(ParticleConfigBuilder.NAMESPACE, VELOCITY_TAG);
        addEnabledAttribute(serializer, velocityEnabled);
        serializer.endTag(ParticleConfigBuilder.NAMESPACE, VELOCITY_TAG);
        addTagWithEnabled(serializer, "StillParticlesRemoval", removeStillParticles);
        serializer.startTag(ParticleConfigBuilder.NAMESPACE, POSITION_TAG);
        addEnabledAttribute(serializer, positionEnabled);
        // The speeds are written as the stored floats. Positivity and min <= max are checked only
        // by ParticleConfigBuilder.setSpeedRange.
        serializer.attribute(ParticleConfigBuilder.NAMESPACE, "min-speed", String.valueOf(minSpeed));
        serializer.attribute(ParticleConfigBuilder.NAMESPACE, "max-speed", String.valueOf(maxSpeed));
        serializer.endTag(ParticleConfigBuilder.NAMESPACE, POSITION_TAG);
    }

    /**
     * Set the the minimum speed of new particles in pixels.
     *
     * @param minSpeed new speed
     */
    void setMinSpeed(final float minSpeed) {
        this.minSpeed = minSpeed;
    }

    /**
     * Set the the maximum speed of new particles in pixels.
     *
     * @param maxSpeed new speed
     */
    void setMaxSpeed(final float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Set whether the position updater uses particle velocity to move particles.
     */
    void setVelocityEnabled(final boolean velocityEnabled) {
        this.velocityEnabled = velocityEnabled;
    }

    /**
     * Sets whether or not particles with zero velocity will be removed.
     */
    void setRemoveStillParticles(final boolean removeStillParticles) {
        this.removeStillParticles = removeStillParticles;
    }

    /**
     * Set whether the position updater updates particle positions.
     */
    void setPositionEnabled(final boolean positionEnabled) {
        this.positionEnabled = positionEnabled;
    }
}
