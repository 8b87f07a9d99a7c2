/*
 * Back-arrow icon button whose click runs the activity's back-press handling through a separate
 * action object.
 */
package com.velbelix.spectrumnews.dev.compose

import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun PlaygroundScreenBackButton(activity: Activity) =
    IconButton(onClick = PlaygroundScreenBackButtonAction(activity)) {
        // A null description means accessibility services get no label for this icon.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
