/*
 * Binds the ModuleData requestor ID as a singleton String under "qualifier_requestor_id", so the
 * value is read once and then reused.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal class RequestorIdModule(
    private val data: ModuleData,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(
            qualifier = named("qualifier_requestor_id"),
            definition = RequestorIdDefinition(data),
        )
    }
}
