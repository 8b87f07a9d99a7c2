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
    public static final Boolean LANDSCAPE_ENABLED = false;

    // Server addresses; not final, so that a run or test can point them at this machine before the app builds its modules.
    public static String CONTENT_URL = "https://news-content.example/";
    public static String RAVEN_URL = "https://region-weather.example/";
    public static String CIVIC_ENGINE_GRAPHQL_URL = "https://civic-engine.example/graphql";
    public static String CIVIC_ENGINE_URL = "https://civic-engine.example/api/";
    public static String USER_PROFILE_GRAPHQL_URL = "https://user-profile.example/graphql";
    public static String SERVICES_URL = "https://live-services.example/";
    public static String IPVS_URL = "https://live-stream.example";
    public static String SESSION_URL = "https://stream-session.example/";
    public static String TV_GUIDE_URL = "https://tv-guide.example/";
    public static String MAPBOX_BASE_URL = "https://place-search.example/";
    public static String MODEM_CHECK_URL = "https://modem-check.example/";
    public static String WEATHER_PUSH_URL = "https://weather-push.example/";
    public static String FIREBASE_URL = "https://push-topics.example/";
    // The video platform that serves an article's video by its id.
    public static String VOD_URL = "https://video-platform.example/";
    // The analytics SDK's collector, which takes its bulks, and the CDN that serves its requirements.
    public static String QUANTUM_COLLECTOR_URL = "https://collector.analytics.example/api/collector";
    public static String QUANTUM_REQUIREMENTS_URL = "https://cdn.analytics.example";
    public static String WEATHER_PUSH_SITE_CODE = "";
    // Keys and sign-in settings: none is shipped.
    public static String CIVIC_ENGINE_API_KEY = "";
    public static String MAPBOX_API_KEY = "";
    public static String WEATHER_API_KEY = "";
    public static String ADOBE_AUTH_SOFTWARE_STATEMENT = "";
    public static String ADOBE_AUTH_REQUESTOR_ID = "";
    public static String ADOBE_ANALYTICS_APP_ID = "";
    public static String AUTH_SERVICE_PROVIDER_ID = "";
    // Sign-in servers: the sign-in service's REST API, the auth orchestrator, the login pages, and the address the login pages return to.
    public static String ADOBE_AUTH_URL = "https://sign-in.example/";
    public static String AUTH_ORCHESTRATOR_URL = "https://auth-orchestrator.example/";
    public static String AUTH_SERVICE_URL = "https://auth-login.example";
    public static String AUTH_REDIRECT_URL = "adobepass://android.app";
}
