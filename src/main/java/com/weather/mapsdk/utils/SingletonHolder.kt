package com.weather.mapsdk.utils

/** Holds the one instance that [creator] makes from the first argument it is asked for. */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(argument: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(argument).also { instance = it }
        }
}
