package com.torlelor.asset.quantum.core.model.quntum

/**
 * Empty marker interface, which Transitions implements.
 */
interface StateTransitions
