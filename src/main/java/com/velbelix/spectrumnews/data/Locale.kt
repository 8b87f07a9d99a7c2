package com.velbelix.spectrumnews.data

/**
 * English and Spanish language code constants; the name overlaps java.util.Locale.
 */
object Locale {
    const val LANGUAGE_CODE_EN = "en"
    const val LANGUAGE_CODE_ES = "es"
}
