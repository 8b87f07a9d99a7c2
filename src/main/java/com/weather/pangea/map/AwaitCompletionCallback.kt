/*
 * Resumes the held continuation with the completed flag, so it must be invoked at most once.
 */
package com.weather.pangea.map

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AwaitCompletionCallback(
    private val continuation: Continuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        continuation.resume(completed)
    }
}
