package com.weather.pangea.dal.internal;

public final class ProductInfoUtil {

    /**
     * Validity is 2.5 times the refresh rate. For example, a 60000 ms refresh rate gives 150000 ms
     * validity.
     */
    private static final double VALIDITY_REFRESH_RATE_FACTOR = 2.5;

    private ProductInfoUtil() { }

    /**
     * Calculates validity value from a given refresh rate. A product refresh rate is specified in ProductInfo or
     * in the product details response returned by the data provider. When the value from the data provider response is
     * present, this should take the priority and be used to calculate validity.
     *
     * If the value cannot be calculated (eg. a value for refresh rate cannot be found), -1 will be returned.
     *
     * @param refreshRate   refresh rate (in ms) returned by the data provider product details response
     * @return              validity (in ms), or -1 if validity cannot be calculated.
     */
    public static long calculateValidityFromRefreshRate(long refreshRate) {
        // Manual refresh products have refresh rate as 0, this would result in 0 validity which is not an endless
        // validity, so it would cause the tile to almost instantly be considered expired. We need to prevent it
        // from happening.
        if (refreshRate <= 0) {
            return -1;
        }
        // Math.round on the double product returns a long that saturates at Long.MAX_VALUE instead
        // of wrapping.
        return Math.round(refreshRate * VALIDITY_REFRESH_RATE_FACTOR);
    }
}
