package com.skydoves.flow.operators.restartable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Converts the current [Flow] to a [RestartableStateFlow] which is a hot flow that shares the most
 * recently emitted value from the original flow with all its collectors.
 *
 * @param scope The coroutine scope in which sharing is started.
 * @param started controls the behavior of the returned flow.
 *
 *  - [SharingStarted.Eagerly] starts the sharing coroutine eagerly. The resulting state flow's [RestartableStateFlow.value]
 *     is initialized with [initialValue].
 *
 *  - [SharingStarted.Lazily] starts the sharing coroutine when the first subscriber appears and never stops it.
 *     The resulting state flow's [SharedFlow.replayCache] is initialized to a single [initialValue] and gets updated
 *     as the most recent value emitted by the upstream flow.
 *
 *  - [SharingStarted.WhileSubscribed] starts the sharing coroutine when the first subscriber appears,
 *     immediately stops when the last subscriber disappears (by default), keeping the replay cache forever.
 *     The resulting state flow's [SharedFlow.replayCache] is initialized to a single [initialValue] and gets updated
 *     as the most recent value emitted by the upstream flow. It becomes [RestartableStateFlow.value]
 *     again upon restart.
 *
 * @param initialValue the initial value of the state flow.
 * This value is also used when the state flow is reset using the [SharingStarted] seam
 * and the [RestartableStateFlow.restart] functions.
 * A shared flow is initially considered as active and the effective value of its [RestartableStateFlow.value]
 * becomes equal to the most recently emitted value.
 * Even if the [SharingStarted.Lazily] or [SharingStarted.WhileSubscribed] strategy is used,
 * [RestartableStateFlow.value] will always get updated as soon as the source flow emits a value
 * (even when there are no subscribers).
 *
 * @return The [RestartableStateFlow].
 */
public fun <T> Flow<T>.restartableStateIn(
  scope: CoroutineScope,
  started: SharingStarted,
  initialValue: T,
): RestartableStateFlow<T> {
  // The same instance is passed to stateIn and called by restart, so its commands reach the
  // sharing coroutine that stateIn starts.
  val impl = SharingRestartableImpl(started)
  val flow = stateIn(scope = scope, started = impl, initialValue = initialValue)
  // Delegation forwards value, replayCache and collect to the stateIn result; only restart is
  // added.
  return object : RestartableStateFlow<T>, StateFlow<T> by flow {
    // value drops back to initialValue first, then the upstream flow is collected anew, so value
    // reads initialValue until upstream emits again.
    override fun restart() = impl.restart()
  }
}
