package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color

/** What a page alert shows for its [KitePageAlertType]: border and icon colours, icon and its description. */
internal data class KiteAlertStatus(
    val borderColor: Color,
    val iconColor: Color,
    val iconToken: String,
    val iconContentDescription: String,
)
