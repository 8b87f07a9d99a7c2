// Koin publishes these members only for its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velbelix.spectrumnews.viewmodel

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

/**
 * Registers PodcastViewModel as a factory with no dependencies, so every lookup builds a new
 * instance.
 */
internal object PodcastViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val def =
        BeanDefinition<PodcastViewModel>(ScopeRegistry.rootScopeQualifier,
        PodcastViewModel::class,
        null,
        { _ ->
            PodcastViewModel() },
        Kind.Factory,
        emptyList())
    val factory = FactoryInstanceFactory(def)
    module.indexPrimaryType(factory)
    KoinDefinition<PodcastViewModel>(module,
        factory).onOptions(null)
  }
}
