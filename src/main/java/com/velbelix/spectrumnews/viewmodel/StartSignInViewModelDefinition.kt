package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.auth.StartSignInViewModel
import com.velbelix.spectrumnews.viewmodel.auth.TrialState
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * Registers StartSignInViewModel as a root-scope factory that reads its arguments by position.
 * Callers must pass four values in this order: allowWifiActivation, isMvpdLoginRequired,
 * isTrialCtaComplianceAck, trialState. The first three are all Boolean, so swapping them passes
 * the type check and silently changes behaviour.
 */
internal val StartSignInViewModelDefinition: (Module) -> Unit = { module ->
  val func: (Scope, ParametersHolder) -> com.velbelix.spectrumnews.viewmodel.auth.StartSignInViewModel = { _: Scope, parameterHolder: ParametersHolder ->
    StartSignInViewModel(
      allowWifiActivation = parameterHolder.elementAt(0, Boolean::class),
      isMvpdLoginRequired = parameterHolder.elementAt(1, Boolean::class),
      isTrialCtaComplianceAck = parameterHolder.elementAt(2, Boolean::class),
      trialState = parameterHolder.elementAt(3, TrialState::class)
    )
  }

  val beanDefinition: BeanDefinition<com.velbelix.spectrumnews.viewmodel.auth.StartSignInViewModel> =
    BeanDefinition(
      ScopeRegistry.rootScopeQualifier,
      StartSignInViewModel::class,
      null,
      func,
      Kind.Factory,
      emptyList()
    )
  val factoryDefinition: InstanceFactory<StartSignInViewModel> = FactoryInstanceFactory(beanDefinition)
  module.indexPrimaryType(factoryDefinition)
  KoinDefinition(module, factoryDefinition)
}
