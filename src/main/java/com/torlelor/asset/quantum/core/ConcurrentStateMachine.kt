package com.torlelor.asset.quantum.core

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.ConcurrentTransitions
import com.torlelor.asset.quantum.core.model.Package
import com.torlelor.asset.quantum.core.statemachine.StateMachine

/**
 * State machine that keeps several states active at once (model.activeStates). Each transition
 * of an event applies when one of its from-states is active ("*" matches always): that from-state
 * is left and the action state entered. An event with no matching transition is handled in place,
 * or is invalid when one of its transitions is strict.
 */
class ConcurrentStateMachine(
    private val transitions: ConcurrentTransitions,
    private val listener: StateMachine.StateListener
) : StateMachine {

    @Synchronized
    override fun trigger(event: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit) {
        val from = model.state.name ?: StateMachine.INITIAL_STATE
        val rules = transitions[event]?.filterNotNull().orEmpty()
        val active = model.activeStates.ifEmpty { setOf(StateMachine.INITIAL_STATE) }
        val matched = rules.filter { rule -> rule.from.any { it == "*" || it in active } }
        if (matched.isEmpty() && rules.any { it.strict == true }) {
            listener.onInvalidEvent(event, from, data, model, options, callback)
            return
        }
        var into = from
        matched.forEach { rule ->
            model.activeStates.removeAll(rule.from.toSet())
            rule.action?.let {
                model.activeStates.add(it)
                into = it
            }
        }
        if (matched.isEmpty()) {
            listener.onBeforeEvent(event, from, into, data, model, options, callback)
            listener.onAfterEvent(event, from, into, data, model, options, callback)
        } else {
            StateMachine.transition(listener, event, from, into, data, model, options, callback)
        }
    }
}
