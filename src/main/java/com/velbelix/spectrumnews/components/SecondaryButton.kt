package com.velbelix.spectrumnews.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanrofen.kite.compose.KiteSecondaryButton

/**
 * The app's secondary button: Kite's, in the colours of the enclosing theme.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) = KiteSecondaryButton(onClick = onClick, modifier = modifier, content = content)
