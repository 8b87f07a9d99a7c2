/*
 * Holds a hidden flag as Compose snapshot state, with a Saver that keeps it across state
 * restoration.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver

class SecureToggleState(
    hidden: Boolean,
) {

    var hidden: Boolean by mutableStateOf(hidden)

    companion object {

        // save stores the bare Boolean and restore casts it back, so both must change together.
        val Saver: Saver<SecureToggleState, *> = Saver(
            save = { it.hidden },
            restore = { SecureToggleState(it as Boolean) }
        )
    }
}
