package com.skydoves.flow.operators.pausable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Converts the current [Flow] to a [PausableStateFlow] which is a hot flow that shares the most
 * recently emitted value from the original flow with all its collectors.
 *
 * @param scope The coroutine scope in which sharing is started.
 * @param started controls the behavior of the returned flow.
 *
 *  - [SharingStarted.Eagerly] starts the sharing coroutine eagerly. The resulting state flow's [PausableStateFlow.value]
 *     is initialized with [initialValue].
 *
 *  - [SharingStarted.Lazily] starts the sharing coroutine when the first subscriber appears and never stops it.
 *     The resulting state flow's [SharedFlow.replayCache] is initialized to a single [initialValue] and gets updated
 *     as the most recent value emitted by the upstream flow.
 *
 *  - [SharingStarted.WhileSubscribed] starts the sharing coroutine when the first subscriber appears,
 *     immediately stops when the last subscriber disappears (by default), keeping the replay cache forever.
 *     The resulting state flow's [SharedFlow.replayCache] is initialized to a single [initialValue] and gets updated
 *     as the most recent value emitted by the upstream flow. It becomes [PausableStateFlow.value]
 *     again upon restart.
 *
 * @param initialValue the initial value of the state flow.
 * This value is also used when the state flow is reset using the [SharingStarted] seam
 * and the [PausableStateFlow.pause] and [PausableStateFlow.resume] functions.
 * A shared flow is initially considered as active and the effective value of its [PausableStateFlow.value]
 * becomes equal to the most recently emitted value.
 * Even if the [SharingStarted.Lazily] or [SharingStarted.WhileSubscribed] strategy is used,
 * [PausableStateFlow.value] will always get updated as soon as the source flow emits a value
 * (even when there are no subscribers).
 *
 * @return The [PausableStateFlow].
 */
public fun <T : Any> Flow<T?>.pausableStateIn(
  scope: CoroutineScope,
  started: SharingStarted,
  initialValue: T?,
): PausableStateFlow<T?> {
  // The same instance is handed to stateIn and used by pause and resume, so their commands reach
  // the sharing coroutine that stateIn starts.
  val impl = SharingPausableImpl(started)
  val flow = stateIn(scope = scope, started = impl, initialValue = initialValue)
  // Delegation forwards value, replayCache and collect to the flow from stateIn; only pause and
  // resume are added.
  return object : PausableStateFlow<T?>, StateFlow<T?> by flow {
    // STOP ends upstream collection but leaves value at the last emitted item.
    override fun pause() = impl.pause()

    // START launches a new collection of the upstream flow.
    override fun resume() = impl.resume()
  }
}
