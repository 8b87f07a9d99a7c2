package com.weather.pangea.layer.particle;

import android.content.Context;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the Tail tag only when past positions are remembered.
 */
class TailUpdater {
    private static final String TAIL_TAG = "Tail";
    private static final int DEFAULT_LENGTH_DP = 5;
    private static final double DEFAULT_SPRING_CONSTANT = 0.5;
    private int pastPositionCount = 8;
    private float length;
    private double springConstant = DEFAULT_SPRING_CONSTANT;

    TailUpdater(final Context context) {
        this.length = Dp.toPixel(DEFAULT_LENGTH_DP, context);
    }

    void addToXml(final XmlSerializer serializer) throws IOException {
        // With a count of zero or less, no Tail tag is written at all.
        if (pastPositionCount > 0) {
            serializer.startTag(ParticleConfigBuilder.NAMESPACE, TAIL_TAG);
            ParticleConfigBuilder.addEnabledAttribute(serializer, true);
            // The count minus 3, floored at 1. The default 8 gives 5, so the visible tail is 5 × 5
            // dp = 25 dp in pixels. Counts from 0 to 4 all give 1.
            final int tailLength = Math.max(1, pastPositionCount - 3);
            serializer.attribute(ParticleConfigBuilder.NAMESPACE, "visible-tail-length", String.valueOf(length * tailLength));
            serializer.attribute(ParticleConfigBuilder.NAMESPACE, "spring-constant", String.valueOf(springConstant));
            serializer.endTag(ParticleConfigBuilder.NAMESPACE, TAIL_TAG);
        }
    }

    /**
     * Sets the number of past positions remembered by a particle.
     *
     * @param pastPositionCount remembered position count
     */
    void setPastPositionCount(final int pastPositionCount) {
        this.pastPositionCount = pastPositionCount;
    }

    /**
     * Sets the length of the particle tail in pixels.
     *
     * @param length tail length
     */
    void setLength(final float length) {
        this.length = length;
    }

    /**
     * Sets the strength of the spring tying a particle to its last position. Larger values make the
     * tails move with the particle, while smaller values make the tail more dispersed.
     *
     * @param springConstant spring strength
     */
    void setSpringConstant(final double springConstant) {
        this.springConstant = springConstant;
    }
}
