/*
 * Immutable screen state for confirming a location, holding region configs, error and loading
 * flags, the location, and news source items. The welcome-screen header, message and image are not
 * stored; each is read from pendingRegionConfig when asked, so setting or clearing that config
 * changes all three together.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.SpectrumWelcomeScreen

data class LocationConfirmationViewState(
    val availableRegionConfigs: List<OnboardingViewModel.RegionConfig> = listOf(),
    val errorTitle: String = "",
    val hasError: Boolean = false,
    val isLoading: Boolean = false,
    val isOnboarding: Boolean = false,
    val location: Location? = null,
    val newsLocationItem: NewsLocationItem = NewsLocationItem(),
    val newsSourceItems: List<NewsSourceItem> = listOf(),
    val pendingRegionConfig: OnboardingViewModel.RegionConfig? = null,
) {

    /**
     * Shown only with two or more news sources and no error, so a single source or any error hides
     * it.
     */
    val showNewsSourceSelector: Boolean get() = newsSourceItems.size > 1 && !hasError

    fun header(language: String): String {
        // For "es" the Spanish title is tried first, then the default title; any other language
        // uses only the default title. With no pending config or welcome screen the result is an
        // empty string.
        return if (language == "es") {
            pendingRegionConfig?.region?.welcomeScreen?.titleSpanish
                ?: pendingRegionConfig?.region?.welcomeScreen?.title
                ?: ""
        } else {
            pendingRegionConfig?.region?.welcomeScreen?.title
                ?: ""
        }
    }

    fun imageUrl(): String? {
        // Only the light-mode image is used; null when nothing is pending.
        return pendingRegionConfig?.region?.welcomeScreen?.lightModeImage
    }

    fun message(language: String): String {
        // Uses the same Spanish-first fallback as header.
        return if (language == "es") {
            pendingRegionConfig?.region?.welcomeScreen?.messageSpanish
                ?: pendingRegionConfig?.region?.welcomeScreen?.message
                ?: ""
        } else {
            pendingRegionConfig?.region?.welcomeScreen?.message
                ?: ""
        }
    }
}
