package com.velbelix.spectrumnews.viewmodel.politicshub

import android.content.Context
import com.velbelix.spectrumnews.data.VotingDay
import com.velbelix.spectrumnews.data.VotingLocation
import com.velbelix.spectrumnews.viewmodel.R
import java.time.LocalDate

data class PollingPlacesViewState(
    val disablePollingLocation: Boolean = false,
    val electionDate: LocalDate? = null,
    val localPollingLocationDestination: String = "",
    val voterLocationCoordinates: Pair<Double, Double>? = null,
    val votingLocation: VotingLocation? = null
) {
    val votingLocationName
        get() = votingLocation?.name ?: ""
    val votingLocationCoordinates
        get() = votingLocation?.coordinates
    val votingLocationFormattedAddress
        get() = votingLocation?.address?.formattedString ?: ""
    val votingDays: List<VotingDay>
        get() = votingLocation?.votingDays ?: listOf()

    /**
     * The map needs both an election date and a voting location, and it is hidden whenever polling
     * location is disabled.
     */
    val isPollingLocationMapComponentVisible: Boolean
        get() = if (disablePollingLocation || electionDate == null || votingLocation == null) {
            false
        } else {
            true
        }

    /**
     * The ALP component is a fallback. It shows only when the map is hidden, the destination is
     * not blank and an election date exists.
     */
    val isLocalPollingLocationAlpComponentVisible: Boolean
        get() = if (localPollingLocationDestination.isBlank() ||
            electionDate == null ||
            isPollingLocationMapComponentVisible) {
            false
        } else {
            true
        }

    val isPollingLocationComponentTitleVisible: Boolean
        get() {
            // Logic of polling location component is as follows:
            //  (1) if the polling place map is visible, component title is visible
            //  (2) if local polling location ALP is visible, component title is visible
            //  (3) if both local polling location and the polling place map are not visible,
            //      the title is not visible.
            return isPollingLocationMapComponentVisible || isLocalPollingLocationAlpComponentVisible
        }

    /**
     * Returns the early voting title before the election date, otherwise the election day title.
     * Returns an empty string when there is no election date.
     */
    fun pollingLocationComponentTitle(context: Context): String {
        // On the election date itself, the election-day title is chosen. The comparison uses the
        // device's current date from LocalDate.now().
        val formattedAddressResource = electionDate?.let { date ->
            if (LocalDate.now() < date) {
                R.string.early_voting_polling_location
            } else {
                R.string.election_day_voting_polling_location
            }
        }
        return formattedAddressResource?.let {
            context.getString(formattedAddressResource)
        } ?: ""
    }
}
