/*
 * Base for handlers that only write values on state entry; subclasses implement handleSet, and
 * handleState stays empty.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

abstract class SetHandler(name: String, data: Map<String, Any?>, options: Map<EventOptions, Any?>? = null) : EventHandler(name,data,options){
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Runs after the parent's entry logic, so the subclass's writes come last.
        handleSet(visit, state)
    }

    abstract fun handleSet(visit: Visit, state: State)
    override fun handleState(visit: Visit, state: State) {
    }
}
