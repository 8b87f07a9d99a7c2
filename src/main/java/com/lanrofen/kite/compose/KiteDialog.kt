/*
 * Shows a modal dialog in a rounded Kite surface. The content is a column: a title row with an
 * optional icon, optional body text, then the buttons. Typography comes from the theme (title2 for
 * the title, body for the text), and the surface sets the dialog text colour as the default
 * content colour. The buttons go through AdaptiveOrientationFullWidth, the same layout
 * KiteAdaptiveButtonSet uses.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

/**
 * A dialog: optional [icon] (in [iconColor]) beside the [title], optional [text], then the
 * [buttons], side by side while they fit and stacked otherwise.
 */
@Composable
fun KiteDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    iconColor: Color = KiteTheme.tokens.dialogIconColor,
    text: (@Composable () -> Unit)? = null,
) {
    val tokens = KiteTheme.tokens
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(tokens.dialogBorderRadius),
            color = tokens.dialogBackgroundColor,
            contentColor = tokens.dialogTextColor,
            elevation = tokens.dialogElevation,
        ) {
            Column(Modifier.padding(tokens.dialogPaddingLeft, tokens.dialogPaddingTop, tokens.dialogPaddingRight, tokens.dialogPaddingBottom)) {
                Row(Modifier.padding(bottom = tokens.dialogTitleMarginBottom), verticalAlignment = Alignment.CenterVertically) {
                    // With no icon, both the icon box and its trailing spacer are left out, so the
                    // title starts at the padding edge.
                    if (icon != null) {
                        Box(Modifier.size(tokens.dialogTitleIconWidth, tokens.dialogTitleIconHeight)) {
                            CompositionLocalProvider(LocalContentColor provides iconColor, content = icon)
                        }
                        Spacer(Modifier.width(tokens.dialogTitleIconMarginRight))
                    }
                    ProvideTextStyle(KiteTheme.typography.title2, title)
                }
                // With no text, the buttons follow the title row directly, separated only by the
                // title's bottom margin and the spacingMd top padding.
                if (text != null) ProvideTextStyle(KiteTheme.typography.body, text)
                // The same spacingXs token is used between buttons in a row and between stacked
                // buttons.
                AdaptiveOrientationFullWidth(
                    modifier = Modifier.padding(top = tokens.spacingMd),
                    horizontalSpacing = tokens.spacingXs,
                    verticalSpacing = tokens.spacingXs,
                    content = buttons,
                )
            }
        }
    }
}
