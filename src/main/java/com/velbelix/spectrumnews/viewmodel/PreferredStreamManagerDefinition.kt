package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManager
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManagerImpl
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Registers one shared PreferredStreamManagerImpl on the root scope, reachable by its own class
 * and by the interface.
 */
internal object PreferredStreamManagerDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // One shared instance, reachable by its own class and by the interface.
    module.single { PreferredStreamManagerImpl(get()) } bind PreferredStreamManager::class
  }
}
