package com.weather.pangea.layer.windstream;

import com.weather.pangea.util.ColorUtil;

import java.nio.FloatBuffer;

/**
 * Utility methods for calculations used by the various particle data combiners.
 */
final class ParticleDataCombinerUtil {
    /**
     * Used with DEGREE_OFFSET to turn a direction into an angle of 270 minus direction degrees.
     */
    private static final double FULL_CIRCLE = 360d;

    private static final double DEGREE_OFFSET = -90d;

    private ParticleDataCombinerUtil() {
    }

    /**
     * Obtain the U and V flow decomposition of a speed and direction.  The reverse operation would
     * be
     * <pre>
     *     double radians = atan2(u, v);
     *     double degrees = 360 + toDegrees(radians) + DEGREE_OFFSET;
     * </pre>
     *
     * @param direction degrees into which the flow moves
     * @param speed     magnitude of the flow calculated as sqrt(u*u+v*v)
     * @param uv        target to update the U and V component
     */
    static void getUV(final float direction, final float speed, final float[] uv) {
        //transform the direction into radians and normalize to a quadrant 1,2 orientation such that
        //up is positive Y and right is positive X
        double radians = Math.toRadians(FULL_CIRCLE - direction + DEGREE_OFFSET);
        // Worked example: direction 0 gives an angle of 270 degrees, so u is about 0 and v =
        // -speed; direction 90 gives 180 degrees, so u = -speed and v is about 0.
        uv[0] = ((float) Math.cos(radians)) * speed;
        // Only uv[0] and uv[1] are written, so the array needs at least two elements.
        uv[1] = ((float) Math.sin(radians)) * speed;
    }

    /**
     * Pull the next float from a buffer, convert it to normalized ubyte and return it.  If the value
     * coming in is NaN the replacement value is returned instead.
     *
     * @param buffer  buffer to consume a float from.
     * @param min     defines the real value that maps to 0 on the 0-255 ubyte range.
     * @param max     defines the real value that maps to 255 on the 0-255 ubyte range.
     * @param replace value to return if NaN is detected.
     *
     * @return the next buffer value normalized or the replacement value if the next
     * buffer value is NaN.
     */
    static int getNextEncodedValue(FloatBuffer buffer, float min, float max, int replace) {
        // The float is consumed even when it is NaN, so the buffer always advances by exactly one
        // value.
        float value = buffer.get();
        return Float.isNaN(value) ? replace : ColorUtil.normalizeValue(value, min, max);
    }

    /**
     * Pull the next float from a buffer and return it.  If it is NaN, return the replacement float
     * instead.
     *
     * @param buffer  buffer to consume a float from.
     * @param replace float value to be returned if NaN is detected.
     *
     * @return the next buffer float or the replacement value if it is NaN.
     */
    static float getNextFloatConvertingNaN(FloatBuffer buffer, float replace) {
        // One float is consumed on every call, so callers stay aligned across parallel buffers
        // even when values are NaN.
        float value = buffer.get();
        return Float.isNaN(value) ? replace : value;
    }
}
