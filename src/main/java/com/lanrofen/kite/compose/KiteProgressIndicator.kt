/*
 * Wraps the Material circular and linear progress indicators so their colors, stroke width, stroke
 * cap and circular size default to values from `KiteTheme.tokens`. Each shape comes in two
 * overloads: one without `progress` (indeterminate, animating on its own) and one with `progress`
 * (determinate). Each overload passes its arguments straight to the matching Material composable,
 * renaming `trackColor` to Material's `backgroundColor`. The token defaults are read during
 * composition, so these composables need an enclosing `KiteTheme` to pick up its tokens, as the
 * preview does.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

/**
 * Indeterminate circular indicator. Its default cap is `Square`, while the determinate overload
 * defaults to `Butt`, so the two can render different stroke ends unless the caller passes
 * `strokeCap`.
 */
@Composable
fun KiteCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = KiteTheme.tokens.progressIndicatorFillColor,
    strokeWidth: Dp = KiteTheme.tokens.progressIndicatorTrackSize,
    trackColor: Color = KiteTheme.tokens.progressIndicatorCircularTrackColor,
    strokeCap: StrokeCap = StrokeCap.Square
) {
    // The token width and height are chained after the caller's `modifier`, so the circle always
    // receives this size, placed inside any constraints the caller's modifier has already set.
    CircularProgressIndicator(
        modifier = modifier.size(
            width = KiteTheme.tokens.progressIndicatorCircularWidth,
            height = KiteTheme.tokens.progressIndicatorCircularHeight
        ),
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
        strokeCap = strokeCap
    )
}

/**
 * Determinate circular indicator: `progress` is a fraction, so 0.25 draws a quarter arc and 1.0 a
 * full circle.
 */
@Composable
fun KiteCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = KiteTheme.tokens.progressIndicatorFillColor,
    strokeWidth: Dp = KiteTheme.tokens.progressIndicatorTrackSize,
    trackColor: Color = KiteTheme.tokens.progressIndicatorCircularTrackColor,
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    CircularProgressIndicator(
        progress = progress,
        modifier = modifier.size(
            width = KiteTheme.tokens.progressIndicatorCircularWidth,
            height = KiteTheme.tokens.progressIndicatorCircularHeight
        ),
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor,
        strokeCap = strokeCap
    )
}

/**
 * Indeterminate bar. It adds no size of its own, unlike the circular overloads, so its dimensions
 * come from Material's defaults or from the caller's `modifier`.
 */
@Composable
fun KiteLinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = KiteTheme.tokens.progressIndicatorFillColor,
    trackColor: Color = KiteTheme.tokens.progressIndicatorTrackColor,
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    // The linear track uses `progressIndicatorTrackColor`, not the circular track token.
    LinearProgressIndicator(
        modifier = modifier,
        color = color,
        backgroundColor = trackColor,
        strokeCap = strokeCap
    )
}

/**
 * Determinate bar: a `progress` of 0.5 fills half the track with `color`.
 */
@Composable
fun KiteLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = KiteTheme.tokens.progressIndicatorFillColor,
    trackColor: Color = KiteTheme.tokens.progressIndicatorTrackColor,
    strokeCap: StrokeCap = StrokeCap.Butt
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        backgroundColor = trackColor,
        strokeCap = strokeCap
    )
}

@Preview
@Composable
private fun KiteProgressIndicatorPreview() {
    // The token set is chosen from the system dark-mode setting, so the preview shows whichever
    // palette the device or IDE reports.
    KiteTheme(tokens = if (isSystemInDarkTheme()) KiteTokensDark() else KiteTokensLight()) {
        Column(verticalArrangement = Arrangement.Center) {
            KiteLinearProgressIndicator()
            // The spacer separates the bar from the circle in the vertical column.
            KiteSpacer(Space.SPACE_08)
            KiteCircularProgressIndicator()
        }
    }
}
