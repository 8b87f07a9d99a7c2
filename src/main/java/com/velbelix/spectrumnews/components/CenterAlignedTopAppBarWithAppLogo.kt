package com.velbelix.spectrumnews.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrofen.kite.compose.KiteTheme
import com.velbelix.spectrumnews.R

/**
 * A top app bar with the app's logo centred (the app's name stands in for the logo art) and a back
 * button when [onBackPressed] is given.
 */
@Composable
fun CenterAlignedTopAppBarWithAppLogo(onBackPressed: (() -> Unit)?) {
    CenterAlignedTopAppBar(
        title = { Text(stringResource(R.string.app_name), style = KiteTheme.typography.title4) },
        navigationIcon = {
            onBackPressed?.let {
                IconButton(onClick = it) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        },
    )
}
