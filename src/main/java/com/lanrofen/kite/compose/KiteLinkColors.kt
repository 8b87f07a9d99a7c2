/*
 * Holds four link colors, where Color.Unspecified marks a slot that should fall back to another
 * value.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

data class KiteLinkColors(
    val textColor: Color = Color.Unspecified,
    val pressTextColor: Color = Color.Unspecified,
    val focusTextColor: Color = Color.Unspecified,
    val focusRingColor: Color = Color.Unspecified
) {
    /**
     * Values from other win unless they are Unspecified. For example, merging the defaults with
     * KiteLinkColors(pressTextColor = Color.Red) changes only pressTextColor.
     */
    fun merge(other: KiteLinkColors): KiteLinkColors {
        return KiteLinkColors(
            textColor = other.textColor.takeOrElse { textColor },
            pressTextColor = other.pressTextColor.takeOrElse { pressTextColor },
            focusTextColor = other.focusTextColor.takeOrElse { focusTextColor },
            focusRingColor = other.focusRingColor.takeOrElse { focusRingColor }
        )
    }
}
