/*
 * Shortens a cluster count to a short label. A count whose decimal string has at most three
 * characters is shown as is, and a longer one picks a ClusterTextFormat by range. That range is
 * 1000 to 9999 for K_DOT_FORMAT, 10000 up to but excluding 99500 for K_FORMAT, and anything else
 * for E_FORMAT.
 */
package com.weather.pangea.layer.overlay;

class DefaultClusterTextFormatter {
    private static final double E_FORMAT_BORDER = 99500.0;
    private static final double K_FORMAT_BORDER = 10000.0;
    private static final double K_DOT_FORMAT_BORDER = 1000.0;
    private static final int DEFAULT_NUMBERS_OF_CHARS = 3;

    String format(long num) {
        // The length includes a minus sign, so -99 is shown as is, while a negative count of four
        // or more characters, such as -1000, falls through to E_FORMAT.
        if(String.valueOf(num).length() <= DEFAULT_NUMBERS_OF_CHARS) {
            return String.valueOf(num);
        } else {
            final double doubleNum = num;
            return getClusterTextFormat(doubleNum).format(doubleNum);
        }
    }
    private ClusterTextFormat getClusterTextFormat(double num) {
        if (betweenExclusiveRight(num, K_DOT_FORMAT_BORDER, K_FORMAT_BORDER)) {
            return ClusterTextFormat.K_DOT_FORMAT;
        } else if (betweenExclusiveRight(num, K_FORMAT_BORDER, E_FORMAT_BORDER)) {
            return ClusterTextFormat.K_FORMAT;
        } else {
            return ClusterTextFormat.E_FORMAT;
        }
    }

    private boolean betweenExclusiveRight(double num, double left, double right) {
        // For left < right: below left both compares give -1, and above right both give 1, so the
        // test fails. At left it passes as 0 > -1. At right the second condition excludes it. So
        // left is included and right excluded: 9999 takes K_DOT_FORMAT and 10000 takes K_FORMAT.
        return Double.compare(num, left) > Double.compare(num, right) && Double.compare(num, right) != 0;
    }
}
