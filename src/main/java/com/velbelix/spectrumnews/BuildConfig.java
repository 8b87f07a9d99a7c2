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
    public static final boolean QUANTUM_ENABLE_VENONA_LOGGING = false;
    public static final int QUANTUM_MAX_EVENTS_PER_SECOND = 20;
    public static final String QUANTUM_COLLECTOR_URL = "https://collector.analytics.example/api/collector";
    public static final String QUANTUM_REQUIREMENTS_URL = "https://cdn.analytics.example";
}
