package com.velbelix.spectrumnews.data

/**
 * App feature switches for the debug screen, beside the debug and A/B test flags. None is defined
 * yet; an entry starts off and takes effect without restarting the app unless it says otherwise.
 */
enum class AppFeatureFlag(override val key: String, override val title: String, override val explanation: String,
                          override val defaultValue: Boolean = false, override val requiresRelaunch: Boolean = false
): AppFeature {
;
    override fun prettyPrint(): String = "App Feature: $explanation${
        if (requiresRelaunch)
            ".\nREQUIRES APP RESTART" else ""}"
}
