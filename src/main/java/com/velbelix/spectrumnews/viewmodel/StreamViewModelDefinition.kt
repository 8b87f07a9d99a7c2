package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.stream.AdobeSessionManager
import com.velbelix.agency.lib.stream.RefreshDrmInteractor
import com.velbelix.agency.lib.stream.StreamStateInteractor
import com.velbelix.spectrumnews.viewmodel.stream.StreamViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * Registers four root-scope factories, so every get builds a fresh instance. Parameters are
 * positional and shared across the chain. Index 0 is the concurrency provider () -> Boolean, and
 * index 1 is the retry-limit provider () -> Int. StreamViewModel passes both to
 * StreamStateInteractor, which passes only index 0 to AdobeSessionManager. The lambda given to
 * StreamStateInteractor ignores its argument and builds a new AdobeSessionManager each time it is
 * called. Only Function0 is checked at runtime, so the return type is not verified.
 */
internal val StreamViewModelDefinition: (Module) -> Unit = { module ->
  val func = { scope: Scope, parametersHolder: ParametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    AdobeSessionManager(
      scope.get(),
      scope.get(),
      concurrencyEnabledProvider,
      scope.get(),
      scope.get(),
    )
  }

  val beanDefinition = BeanDefinition(
    scopeQualifier = ScopeRegistry.rootScopeQualifier,
    primaryType = AdobeSessionManager::class,
    definition = func,
    kind = Kind.Factory
  )

  val factoryDefinition: InstanceFactory<AdobeSessionManager> = FactoryInstanceFactory(beanDefinition)

  module.indexPrimaryType(factoryDefinition)
  KoinDefinition(module = module, factoryDefinition)

  val func1 = { scope: Scope, _: ParametersHolder ->
    RefreshDrmInteractor(scope.get(), scope.get())
  }

  val beanDefinition1 = BeanDefinition(
    scopeQualifier = ScopeRegistry.rootScopeQualifier,
    primaryType = RefreshDrmInteractor::class,
    definition = func1,
    kind = Kind.Factory
  )

  val factoryDefinition1: InstanceFactory<RefreshDrmInteractor> = FactoryInstanceFactory(beanDefinition1)
  module.indexPrimaryType(factoryDefinition1)
  KoinDefinition(module = module, factoryDefinition1)

  val func2 = { scope: Scope, parametersHolder: ParametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    val videoPlaybackRetryLimitProvider: () -> Int = parametersHolder.elementAt(1, Function0::class)
    StreamStateInteractor(
      scope.get(),
      scope.get(),
      // The session manager is always built with this factory's own concurrency provider
      { _: () -> Boolean ->
        scope.get<AdobeSessionManager>(parameters = { parametersOf(concurrencyEnabledProvider) })
      },
      concurrencyEnabledProvider,
      videoPlaybackRetryLimitProvider,
    )
  }

  val beanDefinition2 = BeanDefinition(
    scopeQualifier = ScopeRegistry.rootScopeQualifier,
    primaryType = StreamStateInteractor::class,
    definition = func2,
    kind = Kind.Factory
  )

  val factoryDefinition2: InstanceFactory<StreamStateInteractor> = FactoryInstanceFactory(beanDefinition2)
  module.indexPrimaryType(factoryDefinition2)
  KoinDefinition(module = module, factoryDefinition2)

  val func3 = { scope: Scope, parametersHolder: ParametersHolder ->
    val concurrencyEnabledProvider: () -> Boolean = parametersHolder.elementAt(0, Function0::class)
    val videoPlaybackRetryLimitProvider: () -> Int = parametersHolder.elementAt(1, Function0::class)
    StreamViewModel(
      streamStateInteractor = scope.get {
        // The order must match func2's indices: concurrency provider first, retry limit second.
        // Both are Function0, so a swap is not caught here and fails only when a provider's result
        // is used.
        parametersOf(concurrencyEnabledProvider, videoPlaybackRetryLimitProvider)
      },
      refreshDrmInteractor = scope.get()
    )
  }

  val beanDefinition3 = BeanDefinition(
    scopeQualifier = ScopeRegistry.rootScopeQualifier,
    primaryType = StreamViewModel::class,
    definition = func3,
    kind = Kind.Factory
  )

  val factoryDefinition3: InstanceFactory<StreamViewModel> = FactoryInstanceFactory(beanDefinition3)
  module.indexPrimaryType(factoryDefinition3)
  KoinDefinition(module = module, factoryDefinition3)

}
