package com.skydoves.flow.operators.pausable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge

internal data class SharingPausableImpl(private val sharingStarted: SharingStarted) :
  SharingStarted,
  Pausable {

  // Configured to handle a maximum of two values: one to pause the sharing flow and another one to
  // resume flow.
  private val pausableFlow = MutableSharedFlow<SharingCommand>(extraBufferCapacity = 2)

  /**
   * Pause and resume commands are merged with the wrapped strategy's, so whichever command arrives
   * last decides whether sharing runs.
   */
  override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
    return merge(pausableFlow, sharingStarted.command(subscriptionCount))
  }

  /**
   * The tryEmit result is ignored, so a command is lost if the buffer is full.
   */
  override fun pause() {
    pausableFlow.tryEmit(SharingCommand.STOP)
  }

  override fun resume() {
    pausableFlow.tryEmit(SharingCommand.START)
  }
}
