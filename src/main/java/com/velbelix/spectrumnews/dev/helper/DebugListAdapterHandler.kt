/*
 * Declares the click callbacks that a debug row's binding invokes; DebugListAdapter implements
 * both.
 */
package com.velbelix.spectrumnews.dev.helper

import android.content.Context
import android.widget.CompoundButton

interface DebugListAdapterHandler {
    fun onRowClicked(obj: DebugListItemDescriptor, context: Context? = null)
    fun onSwitchClicked(switch: CompoundButton, obj: DebugListSwitchDescriptor)
}
