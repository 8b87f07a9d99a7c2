/*
 * Mutable map from string keys to string-to-string maps; the second constructor copies entries
 * from the given map.
 */
package com.torlelor.asset.quantum.core.model.quntum

class Transitions : HashMap<String, Map<String, String>>, StateTransitions {
    constructor() : super()

    constructor(map: Map<String, Map<String, String>>) : this() {
        putAll(map)
    }
}
