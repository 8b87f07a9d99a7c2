// Stand-in for the types of skydoves' flow-operators library that the tree's copy of restartableStateIn uses;
// no registry here serves the library.
package com.skydoves.flow.operators.restartable

import kotlinx.coroutines.flow.StateFlow

/** Something whose work can be started over from its initial state. */
interface Restartable {
    fun restart()
}

/** A [StateFlow] that goes back to its initial value and collects its upstream flow anew on [restart]. */
interface RestartableStateFlow<out T> : StateFlow<T>, Restartable
