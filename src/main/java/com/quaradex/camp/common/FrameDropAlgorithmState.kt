/*
 * Mutable progress of frame-drop handling: drop count, completed cycles, a working list of pending
 * operations and a decoder-override flag, each reset by its own method.
 */
package com.quaradex.camp.common

data class FrameDropAlgorithmState(
    var frameDropOccurrences: Int = 0,
    var frameDropAlgorithmCyclesCompleted: Int = 0,
    var operationsRemaining: MutableList<FrameDropOperation> = mutableListOf(),
    var overrideDecoders: Boolean = false
) {
    /**
     * Passing true keeps the cycle count, so only the drop count restarts.
     */
    fun resetCounters(retainCycles: Boolean = false) {
        frameDropOccurrences = 0
        if (!retainCycles) {
            frameDropAlgorithmCyclesCompleted = 0
        }
    }

    fun resetDecoders(didStartStreamWithOverride: Boolean) {
        overrideDecoders = didStartStreamWithOverride
    }

    /**
     * Clears and refills the same list in place, keeping the source's order and any duplicates.
     */
    fun resetOperationsRemaining(configuredOperations: List<FrameDropOperation>) {
        operationsRemaining.clear()
        operationsRemaining.addAll(configuredOperations)
    }
}
