/*
 * Maps string keys to arrays of nullable Transition entries and exposes that map as
 * StateTransitions.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.quntum.StateTransitions

class ConcurrentTransitions : HashMap<String, Array<ConcurrentTransitions.Transition?>>,
    StateTransitions {
    /**
     * Each entry lists its from states, with an optional action and strict flag.
     */
    class Transition(
        val from: Array<String>,
        val action: String? = null,
        val strict: Boolean? = null
    )

    constructor() : super()
    /**
     * Copies the given entries, but the arrays themselves are shared, not cloned.
     */
    constructor(map: Map<out String, Array<Transition?>>) : this() {
        putAll(map)
    }
}
