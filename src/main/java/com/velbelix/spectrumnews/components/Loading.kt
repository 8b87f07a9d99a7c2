/*
 * Shows a progress spinner centred in all the space its parent allows.
 */
package com.velbelix.spectrumnews.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanrofen.kite.compose.KiteCircularProgressIndicator

@Composable
fun Loading() {
    // Filling the parent lets the centring put the spinner mid-screen instead of at the top-left.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        KiteCircularProgressIndicator()
    }
}
