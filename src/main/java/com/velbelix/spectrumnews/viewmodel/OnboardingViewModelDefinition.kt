package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named

/**
 * Registers OnboardingViewModel on the root scope as a factory, so every lookup builds a new
 * instance. The location screens pass whether they run inside onboarding.
 */
internal object OnboardingViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // The repositories are resolved by class with no qualifier when an instance is built, so a
    // missing definition fails then rather than at module load; the dispatcher is the shared IO one.
    module.viewModel { (isOnboarding: Boolean) ->
      OnboardingViewModel(get(), get(), get(), get(), get(named("ioDispatcher")), isOnboarding)
    }
  }
}
