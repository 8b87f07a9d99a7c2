package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.auth.SignInRequiredViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope

/**
 * Registers SignInRequiredViewModel as a factory in the root scope, so every request builds a new
 * instance. forPostedCode is resolved from the container as an unqualified Boolean, not from
 * call-site parameters. Any parameters passed are ignored, and resolution fails if no Boolean is
 * declared.
 */
internal val SignInRequiredViewModelDefinition: (Module) -> Unit = { module ->
  val func: (Scope, ParametersHolder) -> com.velbelix.spectrumnews.viewmodel.auth.SignInRequiredViewModel = { scope: Scope, parametersHolder: ParametersHolder ->
    val booleanValue: Boolean = scope.get(Boolean::class, null, null)
    SignInRequiredViewModel(
      forPostedCode = booleanValue
    )
  }

  val beanDefinition: BeanDefinition<com.velbelix.spectrumnews.viewmodel.auth.SignInRequiredViewModel> =
    BeanDefinition(
      ScopeRegistry.rootScopeQualifier, SignInRequiredViewModel::class,
      null, func,
      Kind.Factory, emptyList()
    )
  val factoryDefinition: InstanceFactory<SignInRequiredViewModel> = FactoryInstanceFactory(beanDefinition)
  module.indexPrimaryType(factoryDefinition)
  KoinDefinition(module, factoryDefinition).onOptions(null)
}
