package com.velbelix.spectrumnews;

/**
 * Build settings of the app. Server addresses are placeholders (*.example); runs and tests point them at this machine.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.velbelix.spectrumnews";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 253;
    public static final String VERSION_NAME = "2.53";
}
