/*
 * Holds the instances driven by the shared ticker and buffers additions and removals in pending
 * sets that processPending applies. Members can therefore start or stop during update without
 * modifying the set being iterated.
 */
package com.weather.pangea.transition

import kotlin.time.Instant

internal class TransitionGroup
{
    private val transitions = mutableSetOf<Transition<*>>()
    private val pendingAdd = mutableSetOf<Transition<*>>()
    private val pendingRemoval = hashSetOf<Transition<*>>()

    // Adding cancels a queued removal of the same instance and vice versa, so only the last
    // request before processPending counts.
    internal operator fun plusAssign(transition: Transition<*>) {
        pendingAdd += transition
        pendingRemoval -= transition
    }

    internal operator fun minusAssign(transition: Transition<*>) {
        pendingRemoval += transition
        pendingAdd -= transition
    }

    internal fun processPending()
    {
        transitions.run {
            removeAll(pendingRemoval)
            addAll(pendingAdd)
        }

        pendingAdd.clear()
        pendingRemoval.clear()
    }

    internal fun update(now: Instant)
    {
        transitions.forEach {
            if (it.isPlaying) it.update(now)
        }
    }

    internal fun isEmpty() = transitions.isEmpty()

    internal fun clear()
    {
        transitions.clear()
        pendingRemoval.clear()
        pendingAdd.clear()
    }
}
