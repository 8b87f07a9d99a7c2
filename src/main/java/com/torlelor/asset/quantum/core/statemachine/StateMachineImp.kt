package com.torlelor.asset.quantum.core.statemachine

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.model.Package

/**
 * Single-state machine over the legacy transitions: event name to a map of from-state to
 * into-state, where "*" stands for any state (as from) or the current state (as into). An event
 * with no entry is handled in the current state; an event whose entry has no rule for the current
 * state is invalid.
 */
class StateMachineImp(
    private val transitions: Map<String, Any>,
    private val listener: StateMachine.StateListener
) : StateMachine {

    @Synchronized
    override fun trigger(event: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit) {
        val from = model.state.name ?: StateMachine.INITIAL_STATE
        val rules = transitions[event] as? Map<*, *>
        val target = if (rules == null) from else (rules[from] ?: rules["*"]) as String?
        if (target == null) {
            listener.onInvalidEvent(event, from, data, model, options, callback)
            return
        }
        val into = if (target == "*") from else target
        if (rules == null && model.state.name == null) {
            listener.onBeforeEvent(event, from, into, data, model, options, callback)
            listener.onAfterEvent(event, from, into, data, model, options, callback)
            return
        }
        StateMachine.transition(listener, event, from, into, data, model, options, callback)
    }
}
