/*
 * Holds closed int and long ranges that put their bounds in order when built, so callers can clamp
 * a value or test membership without caring which bound came first. The static Range overloads
 * build them.
 */
package com.belronor.mapsdk.utils;

/**
 * Math helpers library
 *
 */
public final class MathUtils {
    public static class IRange {
        final int minVal;
        final int maxVal;
        IRange(int minV, int maxV) {
            // Bounds given in either order are swapped, so Range(10, 2) clamps 15 to 10 and 0 to
            // 2. Equal bounds make a one-value range.
            if (minV < maxV) {
                minVal = minV; maxVal = maxV;
            } else {
                minVal = maxV; maxVal = minV;
            }
        }
        public int clamp(int val) {
            if (val < minVal) {
                return minVal;
            } else if (val > maxVal) {
                return maxVal;
            }
            return val;
        }

        public boolean isInside(int value) {
            return  value >= minVal && value <= maxVal;
        }
    }
    /**
     * Java picks this overload or the long one from the argument types, so Range(1, 5L) yields an
     * LRange.
     */
    public static IRange Range(int minV, int maxV) {
        return new IRange(minV, maxV);
    }
    public static class LRange {
        final long minVal;
        final long maxVal;
        LRange(long minV, long maxV) {
            if (minV < maxV) {
                minVal = minV; maxVal = maxV;
            } else {
                minVal = maxV; maxVal = minV;
            }
        }
        public long clamp(long val) {
            if (val < minVal) {
                return minVal;
            } else if (val > maxVal) {
                return maxVal;
            }
            return val;
        }
        public boolean isInside(long value) {
            return  value >= minVal && value <= maxVal;
        }
    }
    public static LRange Range(long minV, long maxV) {
        return new LRange(minV, maxV);
    }

    // private constructor to prevent unwanted instantiation of the class
    private MathUtils() {
    }

}
