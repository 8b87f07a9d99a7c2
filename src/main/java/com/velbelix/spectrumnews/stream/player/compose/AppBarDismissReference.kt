/*
 * Wraps a receiver object as a zero-argument function reference whose invoke runs that receiver as
 * a () -> Unit callback.
 */
package com.velbelix.spectrumnews.stream.player.compose

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("ClassName")
private class AppBarDismissReference(
    sdkReceiver: Any,
) : FunctionReferenceImpl(0, sdkReceiver, Function0::class.java, "invoke", "invoke()Ljava/lang/Object;", 0),
    Function0<Any?> {
    override fun invoke(): Any? {
        // The cast fails with ClassCastException if the receiver is not a function.
        @Suppress("UNCHECKED_CAST")
        val onDismiss = receiver as Function0<Unit>
        return onDismiss.invoke()
    }
}
