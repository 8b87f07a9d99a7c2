/*
 * Supplies wall-clock time from System.currentTimeMillis and monotonic time since boot from
 * SystemClock.elapsedRealtime.
 */
package com.torlelor.asset.quantum.os.imp

import android.os.SystemClock
import com.torlelor.asset.quantum.os.TimeProvider

class AndroidTime : TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun realTimeMillis(): Long = SystemClock.elapsedRealtime()
}
