/*
 * A named event with optional data that defaults to null; compared by value.
 */
package com.velbelix.agency.quantum.data

data class QuantumReporterEvent(
    val name: String,
    val data: Map<String, Any>? = null)
