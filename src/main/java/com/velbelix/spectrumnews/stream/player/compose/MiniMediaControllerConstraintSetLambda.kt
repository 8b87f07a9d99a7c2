/*
 * Takes a copy of the constraints declared in the shared scope after composition and passes them
 * on. The first call, made while start or end is still null, seeds both states with the same set.
 * Later calls send each new set into the channel, where start and end are left unchanged.
 */
package com.velbelix.spectrumnews.stream.player.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MiniMediaControllerConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set right away, this set is
            // dropped.
            channel.trySend(set)
        } else {
            // first time we set both start and end with initial sets
            start.value = set
            end.value = start.value
        }
    }
}
