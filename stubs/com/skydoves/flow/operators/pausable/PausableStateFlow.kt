// Stand-in for the types of skydoves' flow-operators library that the tree's copy of pausableStateIn uses;
// no registry here serves the library.
package com.skydoves.flow.operators.pausable

import kotlinx.coroutines.flow.StateFlow

/** Something whose work can be paused and resumed. */
interface Pausable {
    fun pause()

    fun resume()
}

/** A [StateFlow] that stops collecting its upstream flow on [pause], keeping its value, until [resume]. */
interface PausableStateFlow<out T> : StateFlow<T>, Pausable
