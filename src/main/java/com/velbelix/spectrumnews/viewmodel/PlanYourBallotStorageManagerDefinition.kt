// Koin publishes these members only for its inline DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velbelix.spectrumnews.viewmodel

import com.google.gson.Gson
import android.content.SharedPreferences
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManagerImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

/**
 * Registers one shared PlanYourBallotStorageManagerImpl on the root scope, reachable by its own
 * class and by the interface.
 */
internal object PlanYourBallotStorageManagerDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    val def =
        BeanDefinition<PlanYourBallotStorageManagerImpl>(ScopeRegistry.rootScopeQualifier,
        PlanYourBallotStorageManagerImpl::class,
        null,
        { _ ->
            PlanYourBallotStorageManagerImpl(get(Gson::class,
            null, null),
            get(SharedPreferences::class,
            null, null))
        },
        Kind.Singleton,
        emptyList())
    val factory = SingleInstanceFactory(def)
    module.indexPrimaryType(factory)
    // Eager creation happens only when the module was declared createdAtStart; otherwise the
    // instance is built on first lookup.
    if (module._createdAtStart) module.prepareForCreationAtStart(factory)
    val binds = KoinDefinition<PlanYourBallotStorageManagerImpl>(module,
        factory).onOptions(null)
    // Adds the interface as a secondary type for the same factory, so both lookups return one
    // shared instance.
    binds.bind(PlanYourBallotStorageManager::class)
  }
}
