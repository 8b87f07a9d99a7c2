/*
 * Wraps a voter location in a Koin ParametersHolder on each call, to pass as injection parameters
 * when resolving a dependency.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.debug.VoterLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class PoliticsHubSpectrumRegionParametersLambda(
    private val voterLocation: VoterLocation
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(voterLocation)
    }
}
