package com.weather.pangea.core

/**
 * Executes the given block function on this instance and then disposes of the resources.
 *
 * @param block A function to execute with this [Disposable].
 * @return The result of the [block] function.
 */
inline fun <reified DisposableT : Disposable, reified ResultT> DisposableT.use(block: (DisposableT) -> ResultT): ResultT {
    try {
        return block(this)
    } finally {
        // Disposal runs in finally, so it happens whether block returns or throws. Any exception
        // still propagates afterwards.
        dispose()
    }
}

@PublishedApi
internal val ALREADY_DISPOSED_CALLBACK: () -> Unit = {}

@PublishedApi
internal val NO_OP: () -> Unit = {}
