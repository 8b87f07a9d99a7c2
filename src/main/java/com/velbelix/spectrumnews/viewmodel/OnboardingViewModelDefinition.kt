// Koin publishes these members only for its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Onboarding
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

/**
 * Registers OnboardingViewModel on the root scope as a factory, so every lookup builds a new
 * instance.
 */
internal object OnboardingViewModelDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    // Each dependency is resolved by class with no qualifier when an instance is built, so a
    // missing definition fails then rather than at module load.
    val def =
        BeanDefinition<OnboardingViewModel>(ScopeRegistry.rootScopeQualifier,
        OnboardingViewModel::class,
        null,
        { _ ->
            OnboardingViewModel(get(Onboarding::class,
            null, null),
            get(RavenRepository::class,
            null, null), get(AdobeNewsRepository::class,
            null, null))
        },
        Kind.Factory,
        emptyList())
    val factory = FactoryInstanceFactory(def)
    module.indexPrimaryType(factory)
    KoinDefinition<OnboardingViewModel>(module,
        factory).onOptions(null)
  }
}
