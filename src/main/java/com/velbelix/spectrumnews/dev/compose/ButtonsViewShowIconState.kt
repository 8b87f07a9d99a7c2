/*
 * Each call creates a new observable Compose boolean state starting at false.
 */
package com.velbelix.spectrumnews.dev.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ButtonsViewShowIconState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
