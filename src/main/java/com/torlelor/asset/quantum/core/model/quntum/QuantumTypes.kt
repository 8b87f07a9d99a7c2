/*
 * Lists the type names a spec may use, each tied to its lowercase string.
 */
package com.torlelor.asset.quantum.core.model.quntum

enum class QuantumTypes(val value: String){
    STRING("string"),
    INT("int"),
    INTEGER("integer"),
    DOUBLE("double"),
    LONG("long"),
    DATETIME("datetime"),
    BOOLEAN("boolean"),
    MAP("map"),
    ARRAY("array"),
    OBJECT("object");

    companion object {
        /**
         * Exact, case-sensitive match on value, so "Int" fails; an unknown name throws
         * IllegalArgumentException with no message.
         */
        fun from(value: String): QuantumTypes{
            values().forEach { types -> if (types.value == value) return types }
            throw IllegalArgumentException()
        }

    }


}
