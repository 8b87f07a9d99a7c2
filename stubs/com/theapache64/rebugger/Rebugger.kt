// Stand-in for Rebugger (a Compose recomposition logger), which no registry here serves: it logs
// which of the tracked values changed since the composable's last composition.
package com.theapache64.rebugger

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

@Composable
fun Rebugger(trackMap: Map<String, Any?>, composableName: String = "Rebugger") {
    val last = remember { mutableMapOf<String, Any?>() }
    SideEffect {
        val changed = trackMap.keys.filter { it in last && last[it] != trackMap[it] }
        if (changed.isNotEmpty()) Log.i("Rebugger", "$composableName recomposed: $changed changed")
        last.putAll(trackMap)
    }
}
