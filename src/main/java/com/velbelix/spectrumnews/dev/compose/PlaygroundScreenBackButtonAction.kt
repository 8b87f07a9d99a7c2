/*
 * Callable that forwards to the held activity's onBackPressed, running its normal back handling.
 */
package com.velbelix.spectrumnews.dev.compose

import android.app.Activity

internal class PlaygroundScreenBackButtonAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = pressBack()

    private fun pressBack() = activity.onBackPressed()
}
