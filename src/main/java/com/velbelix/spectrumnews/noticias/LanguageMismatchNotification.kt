/*
 * Carries the market language code and per-app-language flag that drive the sheet.
 */
package com.velbelix.spectrumnews.noticias

data class LanguageMismatchNotification(
    val marketLanguage: String,
    val supportsPerAppLanguage: Boolean = true,
)
