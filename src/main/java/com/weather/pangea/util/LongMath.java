package com.weather.pangea.util;

/**
 * Arithmetic on longs that stops at the type's limits instead of wrapping around.
 */
public final class LongMath {

    private LongMath() {
    }

    /**
     * @return a + b, or Long.MAX_VALUE / Long.MIN_VALUE when the sum overflows
     */
    public static long safeAdd(long a, long b) {
        long sum = a + b;
        // Overflow happened when both operands have the same sign and the sum's sign differs.
        if (((a ^ sum) & (b ^ sum)) < 0) {
            return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return sum;
    }
}
