/*
 * Wraps a Material Button so its colours, border and padding follow Kite presets, while drawing
 * nothing of its own. KiteButton builds a KiteButtonStateColorResolver over the same interaction
 * source it hands to Button. The resolver then serves as the button's colours, and its border and
 * icon colours react to press, focus and enabled state. The three named wrappers only choose a
 * colour preset and a dimension preset. Inside the button, a composition local carries the
 * resolved icon colour and the dimensions, so ButtonIcon can tint and size itself from the
 * button's content without parameters.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon colour and size of the enclosing Kite button, read by [ButtonIcon]. */
private val LocalKiteButtonIcon = compositionLocalOf<Pair<Color, KiteButtonDimensions>?> { null }

/**
 * A button whose colours follow its state (default, press, focus, disabled) through
 * [KiteButtonStateColorResolver]; primary colours unless others are given.
 */
@Composable
fun KiteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: KiteButtonColors = KiteButtonDefaults.primaryButtonColors(),
    dimensions: KiteButtonDimensions = KiteButtonDefaults.buttonDimensions(),
    content: @Composable RowScope.() -> Unit,
) {
    // remember keeps one interaction source across recompositions. A fresh one each time would
    // lose press and focus state. The resolver and Button must share this instance, or the colours
    // would not match what the button reports.
    val interactionSource = remember { MutableInteractionSource() }
    // The resolver is rebuilt on every recomposition but reads the remembered source. It is also
    // passed to Button as its colors.
    val resolver = KiteButtonStateColorResolver(colors, interactionSource)
    // Focus only changes the border width, from borderWidth to focusBorderWidth. The border colour
    // still comes from the resolver.
    val focused by interactionSource.collectIsFocusedAsState()
    // The icon colour is resolved here, outside the button's content lambda, so it can be handed
    // down through LocalKiteButtonIcon.
    val iconColor = resolver.iconColor(enabled).value
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = dimensions.minHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = null,
        shape = RoundedCornerShape(dimensions.borderRadius),
        border = BorderStroke(
            if (focused) dimensions.focusBorderWidth else dimensions.borderWidth,
            resolver.borderColor(enabled).value,
        ),
        colors = resolver,
        contentPadding = PaddingValues(
            start = dimensions.paddingLeft,
            top = dimensions.paddingTop,
            end = dimensions.paddingRight,
            bottom = dimensions.paddingBottom,
        ),
    ) {
        // Any ButtonIcon inside content reads this pair. The label text gets the theme's button
        // style.
        CompositionLocalProvider(LocalKiteButtonIcon provides (iconColor to dimensions)) {
            ProvideTextStyle(KiteTheme.typography.button) { content() }
        }
    }
}

/**
 * Unlike a bare KiteButton call, which pairs primary colours with buttonDimensions(), this uses
 * primaryButtonDimensions().
 */
@Composable
fun KitePrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = KiteButton(
    onClick, modifier, enabled,
    KiteButtonDefaults.primaryButtonColors(), KiteButtonDefaults.primaryButtonDimensions(), content,
)

/**
 * Secondary colours and secondary dimensions, otherwise the same as KiteButton.
 */
@Composable
fun KiteSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = KiteButton(
    onClick, modifier, enabled,
    KiteButtonDefaults.secondaryButtonColors(), KiteButtonDefaults.secondaryButtonDimensions(), content,
)

/**
 * Borderless colours and borderless dimensions, otherwise the same as KiteButton.
 */
@Composable
fun KiteBorderlessButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = KiteButton(
    onClick, modifier, enabled,
    KiteButtonDefaults.borderlessButtonColors(), KiteButtonDefaults.borderlessButtonDimensions(), content,
)

/**
 * An icon ahead of a Kite button's label, in the button's icon colour and size, spaced from the
 * label by the icon margin.
 */
@Composable
fun RowScope.ButtonIcon(icon: ImageVector, alignment: Alignment.Vertical = Alignment.Top) {
    // Outside a Kite button the local is null. The icon then gets Color.Unspecified as its tint
    // and the default button dimensions for size and margin.
    val (color, dimensions) = LocalKiteButtonIcon.current ?: (Color.Unspecified to KiteButtonDefaults.buttonDimensions())
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = color,
        modifier = Modifier
            .align(alignment)
            .padding(end = dimensions.iconMargin)
            .size(dimensions.iconWidth, dimensions.iconHeight),
    )
}
