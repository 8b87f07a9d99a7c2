package com.weather.pangea.util;

/**
 * Helpers for colour channel values.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Maps a value from min..max onto a colour channel's 0..255, clamping values outside the range.
     */
    public static int normalizeValue(float value, float min, float max) {
        float fraction = (value - min) / (max - min);
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * 255f);
    }
}
