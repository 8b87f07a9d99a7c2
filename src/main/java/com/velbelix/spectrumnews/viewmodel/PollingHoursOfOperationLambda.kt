/*
 * Returns the polling location's hours with null entries dropped; a null location or a null hours
 * list gives null, not an empty list.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Hours
import com.velbelix.spectrumnews.data.PollingLocation

internal object PollingHoursOfOperationLambda : Function1<PollingLocation?, List<Hours>?> {
    override fun invoke(pollingAddress: PollingLocation?): List<Hours>? {
        return pollingAddress?.hours?.filterNotNull()
    }
}
