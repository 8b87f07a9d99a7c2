/*
 * Builds a one-line address from a polling location, or null when the location itself is null.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PollingLocation

internal object PollingAddressLambda : Function1<PollingLocation?, String?> {
    override fun invoke(pollingAddress: PollingLocation?): String? {
        return pollingAddress?.let { pollingPlace ->
            val rawAddress = listOfNotNull(pollingPlace.addressLine1, pollingPlace.addressLine2,
                pollingPlace.city, pollingPlace.state)
                .joinToString(separator = ", ")
            // Non-null parts are joined with ", " and the zip follows after a space, so line1 "1
            // Main St", city "Springfield" and zip "12345" give "1 Main St, Springfield 12345".
            pollingPlace.zip?.let { "$rawAddress $it" } ?: rawAddress
        }
    }
}
