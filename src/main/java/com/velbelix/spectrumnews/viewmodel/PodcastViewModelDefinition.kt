package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module

/**
 * Registers PodcastViewModel as a factory over the auth state, so every lookup builds a new
 * instance.
 */
internal object PodcastViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.factory { PodcastViewModel(get()) }
  }
}
