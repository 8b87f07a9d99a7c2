package com.skydoves.flow.operators.restartable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge

internal data class SharingRestartableImpl(private val sharingStarted: SharingStarted) :
  SharingStarted,
  Restartable {

  // Configured to handle a maximum of two values: one to stop the sharing flow along with the replay cache
  // and another one to start the sharing flow.
  private val restartFlow = MutableSharedFlow<SharingCommand>(extraBufferCapacity = 2)

  /**
   * Restart commands merge with the wrapped strategy's, which may later stop sharing by its own
   * rules.
   */
  override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
    return merge(restartFlow, sharingStarted.command(subscriptionCount))
  }

  /**
   * The reset must precede START so sharing restarts from initialValue; the two-slot buffer holds
   * both, and a failed tryEmit is ignored.
   */
  override fun restart() {
    restartFlow.tryEmit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    restartFlow.tryEmit(SharingCommand.START)
  }
}
