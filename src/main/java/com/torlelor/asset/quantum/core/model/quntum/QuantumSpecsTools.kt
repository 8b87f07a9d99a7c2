/*
 * Holds a spec as a data class whose fields all default to empty values, with domain defaulting to
 * "video", plus an eval extension that picks a value from ordered conditional entries. For each
 * condition, eval asks the caller's getValueFor for that field's value and passes it to the
 * condition's match.
 */
package com.torlelor.asset.quantum.core.model.quntum

data class QuantumSpecsTools constructor(
        val version: String = "",
        val domain: String = "video",
        val persistenceRules: PersistenceRules = PersistenceRules(emptyMap()),
        val input: Map<String, Map<String, InputFields>> = emptyMap(),
        val output: Map<String, List<String>> = emptyMap(),
        val blacklists: Map<String, List<String>> = emptyMap(),
        val errorCodes: ErrorCodes = ErrorCodes(emptyMap(), emptyMap(), emptyMap(), emptyMap()),
        var transitions: Map<String, List<Map<String, Any?>>> = emptyMap(),
        val legacyTransitions: Transitions = Transitions(emptyMap())
)

/**
 * Returns the value of the first entry whose conditions all match (or that has no conditions),
 * falling back to the last entry's value.
 */
fun <T> List<ConditionalValue<T>>.eval(getValueFor: (field: String) -> Any? = { null }) : T
{
    // An empty list throws here. If no entry returns inside the loop, selected ends as the last
    // entry's value.
    var selected = this[0].value

    this.forEach {
        selected = it.value
        it.condition?.let {
            var matches = true
            for (condition in it) {
                // Conditions are ANDed, and the first failing one stops the check.
                matches = matches and condition.match(getValueFor(condition.field))
                if(!matches) break
            }
            if(matches) return selected
        } ?: return selected
    }
    return selected
}
