package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** How a [KiteAdaptiveButtonSet] orients its buttons: side by side, stacked once they don't fit. */
enum class KiteAdaptiveButtonOrientationStrategy { Vertical }

/** How wide a [KiteAdaptiveButtonSet] makes its buttons: sharing, or stacked filling, the container width. */
enum class KiteAdaptiveButtonWidthStrategy { FullWidth }

/**
 * Lays out [buttonGroup] in a row while it fits and stacks it full-width otherwise
 * ([AdaptiveOrientationFullWidth]), spaced by [horizontalArrangement]'s spacing both ways.
 */
@Composable
fun KiteAdaptiveButtonSet(
    orientationStrategy: KiteAdaptiveButtonOrientationStrategy,
    horizontalArrangement: Arrangement.Horizontal,
    buttonWidthStrategy: KiteAdaptiveButtonWidthStrategy,
    modifier: Modifier = Modifier,
    buttonGroup: @Composable () -> Unit,
) {
    AdaptiveOrientationFullWidth(
        modifier = modifier,
        horizontalSpacing = horizontalArrangement.spacing,
        verticalSpacing = horizontalArrangement.spacing,
        content = buttonGroup,
    )
}
