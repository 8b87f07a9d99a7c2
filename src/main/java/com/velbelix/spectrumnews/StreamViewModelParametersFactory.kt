/*
 * Each call builds a new Koin parameter holder with two FirebaseManager getter references, for
 * concurrency enabled and playback retry limit. They are passed uncalled, so the receiver reads
 * the values only when it calls them.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.managers.FirebaseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("NOTHING_TO_INLINE")
private inline fun streamViewModelParameters(): ParametersHolder =
    parametersOf(FirebaseManager::getConcurrencyEnabled, FirebaseManager::getVideoPlaybackRetryLimit)

internal object StreamViewModelParametersFactory : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = streamViewModelParameters()
}
