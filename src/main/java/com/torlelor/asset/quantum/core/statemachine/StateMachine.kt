package com.torlelor.asset.quantum.core.statemachine

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.model.Package

/**
 * Moves the model's state on each event and hands the messages built on the way to the callback.
 */
interface StateMachine {

    fun trigger(event: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)

    /**
     * Steps of a transition, in the order they are called: onBeforeEvent, then, when the state
     * changes, onBeforeLeaveState, onChangeState and onAfterEnterState, then onAfterEvent.
     */
    interface StateListener {
        fun onInvalidEvent(event: String, from: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
        fun onBeforeLeaveState(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
        fun onBeforeEvent(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
        fun onAfterEnterState(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
        fun onAfterEvent(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
        fun onChangeState(event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit)
    }

    companion object {
        /**
         * The state before the first transition.
         */
        const val INITIAL_STATE = "initiating"

        /**
         * Runs the listener steps of one event going from one state into another.
         */
        fun transition(listener: StateListener, event: String, from: String, into: String, data: Map<String, Any>, model: Model, options: Map<EventOptions, Any>?, callback: (Package) -> Unit) {
            listener.onBeforeEvent(event, from, into, data, model, options, callback)
            if (into != from || model.state.name == null) {
                listener.onBeforeLeaveState(event, from, into, data, model, options, callback)
                listener.onChangeState(event, from, into, data, model, options, callback)
                listener.onAfterEnterState(event, from, into, data, model, options, callback)
            }
            listener.onAfterEvent(event, from, into, data, model, options, callback)
        }
    }
}
