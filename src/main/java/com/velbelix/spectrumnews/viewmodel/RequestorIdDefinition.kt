/*
 * Returns adobeAuthRequestorId from the ModuleData this definition was built with, ignoring Koin's
 * scope and parameters.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RequestorIdDefinition(
    private val data: ModuleData,
) : (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String = data.adobeAuthRequestorId
}
