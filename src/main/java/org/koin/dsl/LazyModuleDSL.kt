/*
 * Wraps a module definition in a LazyModule, and the module() call runs inside the supplied lambda
 * instead of here.
 */
package org.koin.dsl

import org.koin.core.module.KoinDslMarker
import org.koin.core.module.LazyModule
import org.koin.core.module.Module

@KoinDslMarker
fun lazyModule(moduleDefinition: Module.() -> Unit): LazyModule {
    return LazyModule { module(moduleDeclaration = moduleDefinition) }
}
