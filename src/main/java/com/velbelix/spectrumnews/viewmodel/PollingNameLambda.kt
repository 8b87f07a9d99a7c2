/*
 * Returns the polling location's name, or an empty string when either is null.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PollingLocation

internal object PollingNameLambda : Function1<PollingLocation?, String> {
    override fun invoke(pollingAddress: PollingLocation?): String {
        return pollingAddress?.name ?: ""
    }
}
