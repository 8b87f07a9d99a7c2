package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManagerImpl
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Registers one shared PlanYourBallotStorageManagerImpl on the root scope, reachable by its own
 * class and by the interface.
 */
internal object PlanYourBallotStorageManagerDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // One shared instance, reachable by its own class and by the interface.
    module.single { PlanYourBallotStorageManagerImpl(get(), get()) } bind PlanYourBallotStorageManager::class
  }
}
