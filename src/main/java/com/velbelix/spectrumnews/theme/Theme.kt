/*
 * Lists the two theme choices that ThemePreferences can hold.
 */
package com.velbelix.spectrumnews.theme

enum class Theme {
    Kite,
    Brand,
}
