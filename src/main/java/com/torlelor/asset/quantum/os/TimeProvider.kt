package com.torlelor.asset.quantum.os

/**
 * Wall-clock time for timestamps and monotonic time for durations, both in milliseconds.
 */
interface TimeProvider {
    fun currentTimeMillis(): Long
    fun realTimeMillis(): Long
}
