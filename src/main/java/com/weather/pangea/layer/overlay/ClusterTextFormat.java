/*
 * Three number styles for cluster labels, each a DecimalFormat pattern with optional pre- and
 * post-processing. K_DOT_FORMAT divides by 1000 and keeps one decimal, so 1234 becomes 1.2K.
 * K_FORMAT divides by 1000 with no decimals, so 12345 becomes 12K. E_FORMAT writes one mantissa
 * digit in scientific notation, so 123456 becomes 1e5.
 */
package com.weather.pangea.layer.overlay;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

@SuppressWarnings("ImmutableEnumChecker")
enum ClusterTextFormat {
    K_DOT_FORMAT {
        private static final String PATTERN = "#.0K";

        String getPattern() {
            return PATTERN;
        }

        double preProcessValue(double num) {
            return num/THOUSAND;
        }
    },

    K_FORMAT {
        private static final String PATTERN = "##K";

        String getPattern() {
            return PATTERN;
        }

        double preProcessValue(double num) {
            return num/THOUSAND;
        }
    },

    E_FORMAT {
        private static final String PATTERN = "0E00";

        String getPattern() {
            return PATTERN;
        }

        // DecimalFormat scientific notation modificator is limited to explicitly show 0 exponent
        // in format pattern. Which transforms 2E0 into 2E00. To avoid that we post-process result
        // to explicitly remove 0 after "E" in scientific notation.
        String postProcessResult(String result) {
            // E.g. 1E05 becomes 1e5, while for 1E10 the E0 branch fails on the 1 and only the E is
            // replaced, giving 1e10.
            return E0_MATCHER.matcher(result).replaceFirst("e");
        }
    };

    private static final double THOUSAND = 1000;
    private static final Pattern E0_MATCHER = Pattern.compile("E0|E");

    /**
     * Each constant keeps one DecimalFormat that format reconfigures on every call; the
     * enum-immutability warning is suppressed for this field.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat();

    String format(double num) {
        // Rounding DOWN truncates, so 1299 shows as 1.2K rather than 1.3K.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.applyPattern(getPattern());

        String result = decimalFormat.format(preProcessValue(num));
        return postProcessResult(result);
    }

    abstract String getPattern();

    double preProcessValue(double num) {
        return num;
    }

    String postProcessResult(String result) {
        return result;
    }
}
