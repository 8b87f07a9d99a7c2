/*
 * Click handler that logs the pressed button's name and shows a snackbar with the close_button
 * string.
 */
package com.velbelix.spectrumnews.dev.compose

import android.content.Context
import androidx.compose.material.ScaffoldState
import com.velbelix.spectrumnews.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class KiteButtonsViewButtonClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val scaffoldState: ScaffoldState,
) : (String) -> Unit {
    override fun invoke(buttonName: String) {
        // showSnackbar suspends until the snackbar is dismissed, so it runs in a coroutine on the
        // given scope.
        scope.launch {
            Timber.d("click: $buttonName")
            val message = context.getString(R.string.close_button)
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
    }
}
