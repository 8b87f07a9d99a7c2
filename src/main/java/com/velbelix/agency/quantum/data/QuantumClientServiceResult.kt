/*
 * Enum of outcomes of a client service call, each with its string label.
 */
package com.velbelix.agency.quantum.data

enum class QuantumClientServiceResult(val result: String) {
    Failure("failure"),
    PartialFailure("partialFailure"),
    Success("success")
}
