/*
 * Ripple theme that keeps Material's default ripple color and default pressed, dragged and hovered
 * alphas, both derived from the current content color and the light or dark palette, but turns off
 * the focus state layer.
 */
package com.lanrofen.kite.compose

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

internal object TransparentOnFocusRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = RippleTheme.defaultRippleColor(
        contentColor = LocalContentColor.current,
        lightTheme = MaterialTheme.colors.isLight
    )

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val alpha = RippleTheme.defaultRippleAlpha(
            contentColor = LocalContentColor.current,
            lightTheme = MaterialTheme.colors.isLight
        )
        return RippleAlpha(
            pressedAlpha = alpha.pressedAlpha,
            draggedAlpha = alpha.draggedAlpha,
            hoveredAlpha = alpha.hoveredAlpha,
            focusedAlpha = 0.0f
        )
    }
}
