package com.velbelix.spectrumnews.viewmodel.userprofile

import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

/**
 * What the "where you left off" row shows: the reader's recent items once signed in, else the
 * sign-in prompt (worded for a Spectrum modem when [isBtm]).
 */
data class RecentActivityViewState(
    val isLoading: Boolean = false,
    val isBtm: Boolean = false,
    val signedInAsUser: Boolean = false,
    val showWhereYouLeftOff: Boolean = true,
    val recentActivityItems: List<RecentActivityItem> = emptyList()
)
