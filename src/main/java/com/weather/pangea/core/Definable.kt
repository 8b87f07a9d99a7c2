package com.weather.pangea.core

/**
 * Wrapper class for values that can be either defined or undefined.
 * It can be used to represent optional values without the need to use an
 * `null`, which can be a bit of a pain in JS. In the process, it adds some
 * useful transformation functionality.
 */
class Definable<TypeT>(
    /**
     * Indicates if the value is defined or not.
     */
    val undefined: Boolean,
    /**
     * The wrapped value, returns `null` if [undefined] is true
     */
    val value: TypeT?,
) {
    /**
     * Convenience constructor for fully defined values
     */
    constructor(value: TypeT) : this(false, value)

    /**
     * Convenience constructor for undefined value
     */
    constructor() : this(true, null)

    /**
     * Indicates if the value is defined.
     */
    val defined: Boolean
        get() = !undefined

    /**
     * Maps the wrapped value to a new type using the provided [mapper].
     *
     * The mapping is only applied if the value is defined. If the wrapped value is undefined,
     * the function will return the singleton undefined instance.
     */
    fun <OutputT> map(mapper: (TypeT) -> OutputT): Definable<OutputT> {
        return when {
            // The shared undefined instance holds no value, so the unchecked cast lets one object
            // serve every output type.
            undefined -> undefinedInstance as Definable<OutputT>
            else -> {
                definedOf(mapper(value as TypeT))
            }
        }
    }

    /**
     * Flat maps the wrapped value to a new type using the provided [mapper].
     *
     * This function first applies the [mapper] to the wrapped value if it is defined. If the wrapped value is undefined,
     * the function will return the singleton undefined instance.
     */
    fun <OutputT> flatMap(mapper: (TypeT) -> Definable<out OutputT>): Definable<OutputT> {
        return when {
            undefined -> undefinedInstance as Definable<OutputT>
            else -> {
                // The mapper's result is returned as it is, so a mapper that yields undefined
                // makes the whole result undefined.
                mapper.invoke(value as TypeT) as Definable<OutputT>
            }
        }
    }

    /**
     * Returns the wrapped value as [TypeT].
     */
    fun get(): TypeT {
        return when {
            // Only an undefined instance throws. A value that was defined as null is returned as
            // null.
            !defined -> throw IllegalStateException("Cannot get undefined value")
            else -> value as TypeT
        }
    }

    override fun toString(): String {
        return "Definable(undefined=$undefined, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, not just be related by inheritance.
        if (other == null || this::class != other::class) return false
        other as Definable<*>

        // The flag is compared as well as the value, so a defined null never equals the undefined
        // instance.
        if (undefined != other.undefined) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = undefined.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
