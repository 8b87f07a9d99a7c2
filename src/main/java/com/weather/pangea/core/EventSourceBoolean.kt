package com.weather.pangea.core

/**
 * Convert a stream of Boolean values to Unit, that will fire whenever the stream becomes true
 */
fun EventSource<Boolean>.becameTrue(): EventSource<Unit> {
    // uniqueUntilChanged runs before the filter so repeated true values fire once. A first event
    // of true fires as well.
    return this.uniqueUntilChanged().filter { it }.map { }
}

/**
 * Convert a stream of Boolean values to Unit, that will fire whenever the stream becomes false
 */
fun EventSource<Boolean>.becameFalse(): EventSource<Unit> {
    return this.uniqueUntilChanged().filter { !it }.map { }
}
