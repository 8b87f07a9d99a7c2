/*
 * Builds the recent-activity screen's top bar and snackbar host. A title Text that screen readers
 * announce as a heading sits in a TopAppBar, which follows the standard top app bar window insets
 * and uses the Kite surface color. The snackbar host forwards a caller-owned SnackbarHostState to
 * KiteSnackbarHost.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.lanrofen.kite.compose.KiteSnackbarHost
import com.lanrofen.kite.compose.KiteTheme

@Composable
private fun RecentActivityTitle() {
    Text(
        text = "Recent Activity",
        modifier = Modifier.semantics(mergeDescendants = false) { heading() }
    )
}

@Composable
private fun RecentActivityTopBar() {
    TopAppBar(
        title = { RecentActivityTitle() },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        backgroundColor = KiteTheme.tokens.colorSurface
    )
}

@Composable
private fun RecentActivitySnackbarHost(snackbarHostState: SnackbarHostState) {
    KiteSnackbarHost(snackbarHostState)
}
