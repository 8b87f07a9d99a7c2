package com.weather.pangea.core

/** Backing instance for all undefined values, used to avoid unnecessary allocations */
@PublishedApi
internal val undefinedInstance = Definable<Any?>()

/**
 * Returns the defined value or the given default value if the definable is undefined.
 */
inline fun <reified TypeT> Definable<out TypeT>.getOrDefault(default: TypeT): TypeT =
    when {
        // This checks the undefined flag, not null, so a defined null returns null rather than the
        // default.
        undefined -> default
        else -> value as TypeT
    }

/**
 * Returns the defined value or the result of calling the given default lambda if the definable is undefined.
 *
 * This is used to avoid evaluating the default lambda when the value is defined.
 */
inline fun <reified TypeT> Definable<out TypeT>.getOrElse(default: () -> TypeT): TypeT {
    return when {
        undefined -> default.invoke()
        else -> value as TypeT
    }
}

/**
 * Executes the given action if the value is defined.
 */
inline fun <reified TypeT> Definable<out TypeT>.onDefined(action: (TypeT) -> Unit): Definable<TypeT> {
    if (defined) {
        action(get())
    }
    // The same instance is returned, so calls can be chained. The cast only drops the
    // out-projection.
    return this as Definable<TypeT>
}

/**
 * Creates a new Definable with a defined value.
 */
fun <TypeT: Any?> definedOf(value: TypeT): Definable<TypeT> {
    return Definable(value)
}

/**
 * Creates a new Definable with an undefined value.
 */
fun <TypeT> undefined(): Definable<TypeT> {
    // The shared instance holds no value, so one object stands in for every type parameter.
    @Suppress("UNCHECKED_CAST")
    return undefinedInstance as Definable<TypeT>
}
