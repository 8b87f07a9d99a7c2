package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the politics address search goes once a voter location is chosen: [destinationId] with
 * [bundle]; with [popUpToOnSuccessDestinationId], an existing copy of that destination is replaced.
 */
@Parcelize
data class PoliticsHubDestination(
    val destinationId: Int,
    val bundle: Bundle? = null,
    val popUpToOnSuccessDestinationId: Boolean = false,
) : Parcelable
