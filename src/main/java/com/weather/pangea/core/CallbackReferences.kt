package com.weather.pangea.core

/**
 * A function known by [name], so an export can write the name and an import find the function
 * again through its lookup.
 */
public class CallbackReference1<ParamT, ResultT>(
    public val name: String,
    private val callback: (ParamT) -> ResultT,
) : (ParamT) -> ResultT {
    override fun invoke(param: ParamT): ResultT = callback(param)
}

/** A comparator known by [name], for export and import. */
public class ComparatorReference<T>(
    public val name: String,
    comparator: Comparator<T>,
) : Comparator<T> by comparator
