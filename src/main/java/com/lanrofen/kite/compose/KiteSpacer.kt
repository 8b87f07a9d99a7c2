package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed Kite spaces. */
enum class Space(val size: Dp) {
    SPACE_08(8.dp),
}

/** Empty space of [space] in both directions. */
@Composable
fun KiteSpacer(space: Space) {
    Spacer(Modifier.size(space.size))
}
