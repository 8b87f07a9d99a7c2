/*
 * Each call creates a new observable Compose boolean state starting at true.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ButtonsViewEnabledState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
