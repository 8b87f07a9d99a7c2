// Koin publishes these members only for its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velbelix.spectrumnews.viewmodel

import android.content.SharedPreferences
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManager
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManagerImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/**
 * Registers one shared PreferredStreamManagerImpl on the root scope, reachable by its own class
 * and by the interface.
 */
internal object PreferredStreamManagerDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val def =
        BeanDefinition<PreferredStreamManagerImpl>(ScopeRegistry.rootScopeQualifier,
        PreferredStreamManagerImpl::class,
        null,
        { _ ->
            PreferredStreamManagerImpl(get(SharedPreferences::class,
            null, null))
        },
        Kind.Singleton,
        emptyList())
    val factory = SingleInstanceFactory(def)
    module.indexPrimaryType(factory)
    // Eager creation happens only when the module was declared createdAtStart; otherwise the
    // instance is built on first lookup.
    if (module._createdAtStart) module.prepareForCreationAtStart(factory)
    val binds = KoinDefinition<PreferredStreamManagerImpl>(module,
        factory).onOptions(null)
    // Binding the interface shares the single instance, so both types return one object.
    binds.bind(PreferredStreamManager::class)
  }
}
