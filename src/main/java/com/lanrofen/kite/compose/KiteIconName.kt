package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource

/** The Kite icon whose drawable is named [name] (e.g. a token's "ki_checkmark"), or null if none is. */
@Composable
internal fun getKiteIcon(name: String): ImageVector? {
    val context = LocalContext.current
    val id = context.resources.getIdentifier(name, "drawable", context.packageName)
    return if (id == 0) null else ImageVector.vectorResource(id)
}
