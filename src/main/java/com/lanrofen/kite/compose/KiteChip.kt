/*
 * Defines the chip's colour and border sets and a filter chip that applies them. KiteFilterChip
 * feeds one interaction source to both KiteChipColorResolver and the Material FilterChip, so the
 * resolver sees the same focus and press state as the chip. The resolver supplies the chip colours
 * and its focus state picks the border. The text style is built from the chip size, line-height
 * and weight tokens.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Chip colours for each state, built by [KiteChipDefaults.colors]. */
data class KiteChipColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val leadingIconColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
    val disabledLeadingIconColor: Color,
    val selectedBackgroundColor: Color,
    val selectedContentColor: Color,
    val selectedLeadingIconColor: Color,
    val selectedDisabledBackgroundColor: Color,
    val selectedDisabledContentColor: Color,
    val selectedFocusTextColor: Color,
    val focusBackgroundColor: Color,
)

/** Chip border, with a separate ring while focused, built by [KiteChipDefaults.border]. */
data class ChipBorder(
    val borderColor: Color,
    val disabledBorderColor: Color,
    val borderWidth: Dp,
    val focusRingColor: Color,
    val focusRingWidth: Dp,
)

/**
 * A selectable chip. While selected it leads with [leadingIcon], the check icon unless another
 * is given; its colours come from [KiteChipColorResolver].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KiteFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    border: ChipBorder = KiteChipDefaults.border(),
    colors: KiteChipColors = KiteChipDefaults.colors(),
    leadingIcon: @Composable () -> Unit = KiteChipDefaults.selectedIcon,
    labelContent: @Composable () -> Unit,
) {
    /**
     * Remembered so focus and press state survive recomposition. It is shared with FilterChip so
     * the resolver's focus state tracks the real chip.
     */
    val interactionSource = remember { MutableInteractionSource() }
    val resolver = KiteChipColorResolver(colors, interactionSource)
    /**
     * Focus is checked first, so a focused chip shows the focus ring even when disabled.
     * Otherwise, enabled picks borderColor and disabled picks disabledBorderColor, both at
     * borderWidth.
     */
    val stroke = when {
        resolver.focused.value -> BorderStroke(border.focusRingWidth, border.focusRingColor)
        enabled -> BorderStroke(border.borderWidth, border.borderColor)
        else -> BorderStroke(border.borderWidth, border.disabledBorderColor)
    }
    val tokens = KiteTheme.tokens
    FilterChip(
        selected = selected,
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = tokens.chipMinHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = KiteChipDefaults.shape,
        border = stroke,
        colors = resolver,
        selectedIcon = leadingIcon,
    ) {
        // The label's text style comes only from chip tokens. Any font family or colour is left to
        // the surrounding style.
        ProvideTextStyle(TextStyle(fontSize = tokens.chipTextSize, lineHeight = tokens.chipTextLineHeight, fontWeight = tokens.chipTextWeight)) {
            labelContent()
        }
    }
}
