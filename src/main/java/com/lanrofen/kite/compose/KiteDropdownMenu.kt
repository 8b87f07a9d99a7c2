/*
 * Provides Kite dropdown menu pieces: a clickable menu row, the divider between rows, and an
 * exposed dropdown made of a box, its menu and a read-only anchor field. The row and the field
 * each remember an interaction source and build a colour resolver from it. Colours therefore
 * follow press or focus state as well as the enabled, destructive and error flags passed in. The
 * box, menu and field are thin wrappers over Material 3's exposed dropdown. The field must be
 * called within the box's scope, because it anchors the menu with menuAnchor.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A menu row: optional leading icon, [content], optional trailing icon, in colours that follow
 * enabled, pressed and [destructive] through [KiteMenuItemColorResolver].
 */
@Composable
fun KiteDropdownMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    destructive: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    colors: KiteMenuItemColors = KiteDropdownMenuDefaults.itemColors(),
    content: @Composable () -> Unit,
) {
    val tokens = KiteTheme.tokens
    val interactionSource = remember { MutableInteractionSource() }
    // The resolver reads press state from this source. The clickable below uses the same instance,
    // so the row's background reacts to its own presses.
    val resolver = KiteMenuItemColorResolver(colors, interactionSource)
    // Modifier order matters here. The background is drawn over the full width, padding included,
    // and the clickable covers the padded area too. With indication = null there is no ripple, so
    // press feedback is only the resolver's background colour.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(resolver.backgroundColor(enabled).value)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
            .padding(KiteDropdownMenuDefaults.itemContentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null) {
            Box(Modifier.size(tokens.menuListItemIconWidth, tokens.menuListItemIconHeight)) {
                CompositionLocalProvider(LocalContentColor provides resolver.leadingIconColor(enabled, destructive).value, content = leadingIcon)
            }
            Spacer(Modifier.width(tokens.menuListItemSlotStartMarginRight))
        }
        // weight(1f) lets the content take all remaining width, which pushes the trailing icon to
        // the end of the row.
        Box(Modifier.weight(1f)) {
            CompositionLocalProvider(LocalContentColor provides resolver.contentColor(enabled, destructive).value) {
                ProvideTextStyle(TextStyle(fontSize = tokens.menuListItemTextSize, lineHeight = tokens.menuListItemTextLineHeight), content)
            }
        }
        if (trailingIcon != null) {
            Spacer(Modifier.width(tokens.menuListItemSlotEndMarginLeft))
            Box(Modifier.size(tokens.menuListItemIconWidth, tokens.menuListItemIconHeight)) {
                CompositionLocalProvider(LocalContentColor provides resolver.trailingIconColor(enabled, destructive).value, content = trailingIcon)
            }
        }
    }
}

/** The line between two menu items. */
@Composable
fun KiteMenuItemDivider() {
    // Colour and thickness both come from the menu list item border tokens.
    Divider(color = KiteTheme.tokens.menuListItemBorderColor, thickness = KiteTheme.tokens.menuListItemBorderWidth)
}

/** Holds a [KiteExposedDropdownMenuField] and the [KiteExposedDropdownMenu] it opens. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KiteExposedDropdownMenuBox(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ExposedDropdownMenuBoxScope.() -> Unit,
) {
    // Passes everything straight to Material 3's ExposedDropdownMenuBox. Opening and closing stay
    // with the caller through expanded and onExpandedChange.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange, modifier = modifier, content = content)
}

/** The menu of a [KiteExposedDropdownMenuBox], on the menu list background. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.KiteExposedDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the container colour is overridden, to the menu list background token.
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = KiteTheme.tokens.menuListBackgroundColor,
        content = content,
    )
}

/**
 * The read-only field that shows the chosen [value] and opens the menu, with the theme's trigger
 * icon and an optional [helperText] below, in the error colour while [isError].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.KiteExposedDropdownMenuField(
    value: String,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    helperText: (@Composable () -> Unit)? = null,
    colors: KiteExposedDropdownMenuColors = KiteExposedDropdownMenuDefaults.colors(),
) {
    // The field's colours come from two places. The TextField gets textFieldColors(colors), while
    // the trigger background and icon colours come from the resolver, which reads focus from the
    // shared interaction source.
    val tokens = KiteTheme.tokens
    val interactionSource = remember { MutableInteractionSource() }
    val resolver = KiteExposedDropdownMenuColorResolver(colors, interactionSource)
    Column(modifier) {
        // The field is read-only, and its onValueChange ignores input. The shown value changes
        // only when the caller passes a new value. menuAnchor with PrimaryNotEditable and enabled
        // ties menu opening to taps on this field.
        TextField(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled),
            enabled = enabled,
            readOnly = true,
            label = label,
            isError = isError,
            interactionSource = interactionSource,
            colors = KiteExposedDropdownMenuDefaults.textFieldColors(colors),
            trailingIcon = {
                Box(Modifier.background(resolver.triggerBackgroundColor(enabled, isError).value), Alignment.Center) {
                    // If no drawable matches the token's icon name, getKiteIcon returns null. The
                    // trigger box is then still drawn with its background, but holds no icon.
                    getKiteIcon(tokens.dropdownMenuTriggerIconName)?.let {
                        Icon(
                            it,
                            contentDescription = null,
                            tint = resolver.triggerIconColor(enabled, isError).value,
                            modifier = Modifier.size(tokens.dropdownMenuTriggerIconWidth, tokens.dropdownMenuTriggerIconHeight),
                        )
                    }
                }
            },
        )
        if (helperText != null) {
            // Disabled is checked before error, so a disabled field in error shows the disabled
            // feedback colour.
            val color = when {
                !enabled -> tokens.textInputDisabledFeedbackTextColor
                isError -> tokens.textInputErrorFeedbackTextColor
                else -> tokens.textInputFeedbackTextColor
            }
            Box(Modifier.padding(top = tokens.textInputFeedbackMarginTop)) {
                CompositionLocalProvider(LocalContentColor provides color) {
                    ProvideTextStyle(TextStyle(fontSize = tokens.textInputFeedbackTextSize), helperText)
                }
            }
        }
    }
}
