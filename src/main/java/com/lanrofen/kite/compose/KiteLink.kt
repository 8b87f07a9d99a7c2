/*
 * Draws a text hyperlink whose whole string is one link, coloured and decorated from the Kite
 * theme. Colours are layered from theme defaults, the style's own text colour and the caller's
 * colors. The shared interactionSource drives three things: the clickable, the pressed/focused
 * colour chosen by KiteLinkStateColorResolver, and the focus ring border. Both the link annotation
 * and the clickable send the url to onLinkClick if given, or else to the platform URI handler.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.lanrofen.kite.R

private const val PREVIEW_LINK: String = "https://docs.example"
private const val PREVIEW_TEXT: String = "Kite Design System"

public val LocalKiteLinkColors: ProvidableCompositionLocal<KiteLinkColors> = compositionLocalOf { KiteLinkColors() }

@Composable
public fun KiteLink(
    text: String,
    url: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onLinkClick: ((String) -> Unit)? = null,
    colors: KiteLinkColors = LocalKiteLinkColors.current,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Merges the provided style with the current text style
    val mergedStyle = LocalTextStyle.current.merge(style)
    // The merged style's text colour becomes a colour layer between theme defaults and the
    // caller's colors.
    val defaultColors = KiteLinkDefaults.linkColors().merge(KiteLinkColors(textColor = mergedStyle.color))
    val mergedColors = defaultColors.merge(colors)

    // Resolves the current state color for the link text
    val colorState = KiteLinkStateColorResolver(
        colors = mergedColors,
        interactionSource = interactionSource
    ).textColor()
    // A decoration set on the style is kept; only when it is null does the theme's link decoration
    // apply.
    val textDecoration = mergedStyle.textDecoration ?: KiteTheme.tokens.linkTextDecoration
    val resolvedStyle = mergedStyle.merge(
        TextStyle(color = colorState.value, textDecoration = textDecoration)
    )

    val isFocused by interactionSource.collectIsFocusedAsState()
    // Stays null while unfocused, so the modifier chain below adds no border in that state.
    val focusStroke: BorderStroke? = if (isFocused) {
        BorderStroke(KiteTheme.tokens.linkFocusRingWidth, mergedColors.focusRingColor)
    } else null

    val linkHandler = LocalUriHandler.current
    // A caller callback takes priority; otherwise the fallback lambda is remembered per handler,
    // so it is rebuilt only when the handler changes.
    val acceptLink = onLinkClick ?: remember(linkHandler) { { it: String -> linkHandler.openUri(it) } }

    // Set up hyperlink annotations
    val annotatedString = buildAnnotatedString {
        append(text)
        // The link spans 0 to length, which is the whole text; for "Kite Design System" that is 0
        // to 18.
        addLink(
            LinkAnnotation.Url(url, linkInteractionListener = { acceptLink(url) }),
            start = 0,
            end = length
        )
    }
    // indication is null, so presses show no ripple and feedback comes only from the state
    // colours, while minimumInteractiveComponentSize enlarges the touch target.
    Text(
        text = annotatedString,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = stringResource(R.string.kite_link_open_link)
            ) {
                acceptLink(url)
            }
            .then(focusStroke?.let { Modifier.border(it) } ?: Modifier),
        style = resolvedStyle
    )
}

@KitePreviews
@Composable
private fun KiteLinkPreview() {
    // Light or dark tokens follow the system theme, so the previews render both schemes.
    KiteTheme(
        tokens = if (isSystemInDarkTheme()) KiteTokensDark() else KiteTokensLight()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // The no-op callback keeps taps in the preview from opening the url.
                KiteLink(PREVIEW_TEXT, PREVIEW_LINK, onLinkClick = { })
            }
        }
    }
}
