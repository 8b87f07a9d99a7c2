package com.torlelor.asset.quantum.extensions

/**
 * Thrown when a rule blocks an event; the event is then dropped.
 */
class BlockException(message: String) : Exception(message)
