/*
 * Calls callback on the main coroutine scope every rateMs until dispose cancels the scope and
 * isDisposed turns true; each wait begins after the previous callback returns, so the callback's
 * run time lengthens the period.
 */
package com.weather.pangea.transition

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DelayLooper(
    private val rateMs: Long,
    private val callback: () -> Unit

) : Looper
{
    private val scope = MainScope()

    override val isDisposed get() = !scope.isActive

    override fun start()
    {
        scope.launch {
            while(isActive){
                delay(rateMs)
                callback()
            }
        }
    }

    override fun dispose() = scope.cancel()
}
