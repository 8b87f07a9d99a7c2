/*
 * Defines debug-only toggles as AppFeature values, each giving a key, a title, an explanation, a
 * default state and whether a change needs a restart; prettyPrint builds a label from these.
 */
package com.velbelix.spectrumnews.data

/**
 * Unless a constant passes named arguments, a flag defaults to off and needing no relaunch.
 */
enum class DebugFeatureFlag(override val key: String, override val title: String, override val explanation: String,
                            override val defaultValue: Boolean = false, override val requiresRelaunch: Boolean = false
): AppFeature {
    /**
     * Only flag defaulting to on, and the only one not requiring a relaunch.
     */
    WEATHER_NOTIFICATIONS("debug.feature.weatherNotifications", "Weather Notifications", "show weather notifications",         defaultValue = true),
    DEV_AEM("debug.useDevAEMEnvironment", "Use dev AEM Environment", "dev1-65.local-news.example",                          defaultValue = false, requiresRelaunch = true),
    DEV_RAVEN("debug.useDevRavenEnvironment", "Use dev Raven Environment", "uat-content.content-tools.example",             defaultValue = false, requiresRelaunch = true),
    DEV_PI_LITE_PINXT_ENV("debug.useDevPiLitePinxtEnvironment", "Use dev PiLite/PiNxt", "...shared.dev-platform.example",            defaultValue = false, requiresRelaunch = true),
    QA_PI_LITE_PINXT_ENV("debug.useQaPiLitePinxtEnvironment", "Use qa PiLite/PiNxt", "...shared.qa-platform.example",                defaultValue = false, requiresRelaunch = true),
    UAT_PI_LITE_PINXT_ENV("debug.useUatPiLitePinxtEnvironment", "Use uat PiLite/PiNxt", "...shared.uat-platform.example",           defaultValue = false, requiresRelaunch = true),
    DEV_AMP_VOD_URL_FORMAT("debug.useDevAMPEnvironment", "Use QA AMP Url Format", "https://content-catalog.qa.media-flow.example/api/media/manifest/%s?formats=mpeg-dash,mpeg4",  defaultValue = false, requiresRelaunch = true),
;
    /**
     * E.g. DEV_AEM yields its explanation plus ".", a newline and REQUIRES APP RESTART;
     * WEATHER_NOTIFICATIONS gets no suffix.
     */
    override fun prettyPrint(): String = "Debug Flag: $explanation${
        if (requiresRelaunch)
            ".\nREQUIRES APP RESTART" else ""}"
}
