/*
 * Shows each snackbar from hostState as a Material Snackbar with Kite shape, colours and
 * elevation. Queuing and timing are left to SnackbarHost and the state object.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows the snackbars of [hostState] in the Kite snackbar colours, radius and elevation. */
@Composable
fun KiteSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    val tokens = KiteTheme.tokens
    // Every snackbar gets the same styling. Its text and action come from the snackbar data passed
    // in by the host.
    SnackbarHost(hostState, modifier) { data ->
        Snackbar(
            snackbarData = data,
            shape = RoundedCornerShape(tokens.snackbarBorderRadius),
            backgroundColor = tokens.snackbarBackgroundColor,
            contentColor = tokens.snackbarTextColor,
            elevation = tokens.snackbarElevation,
        )
    }
}
