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
private fun SectionsTitle() {
    // The heading role lets screen readers navigate to this title; mergeDescendants = false keeps
    // it a separate semantics node.
    Text(
        text = "Sections",
        modifier = Modifier.semantics(mergeDescendants = false) { heading() }
    )
}

@Composable
private fun SectionsTopBar() {
    // The top and side system-bar insets keep this bar clear of the status bar.
    TopAppBar(
        title = { SectionsTitle() },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        backgroundColor = KiteTheme.tokens.colorSurface
    )
}

@Composable
private fun SectionsSnackbarHost(snackbarHostState: SnackbarHostState) {
    KiteSnackbarHost(snackbarHostState)
}
