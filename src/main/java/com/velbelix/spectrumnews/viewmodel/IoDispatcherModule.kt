/*
 * Binds Dispatchers.IO as a singleton CoroutineDispatcher; lookups must use the exact
 * "ioDispatcher" qualifier to receive this binding.
 */
package com.velbelix.spectrumnews.viewmodel

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object IoDispatcherModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            single<CoroutineDispatcher>(named("ioDispatcher"), definition = IoDispatcherDefinition)
        }
    }
}
