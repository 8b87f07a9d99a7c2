/*
 * Shows important dates only when display data sets disableImportDates to false and dates exist.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData

class ImportantDatesVisibilityChecker(
    private val displayData: PoliticsHubElectionDisplayData?
) : (List<PoliticsHubDateLayoutViewModel>?) -> Boolean {
    /**
     * A null display data, format or flag is not equal to false and hides the dates, as does a
     * null or empty list.
     */
    override fun invoke(dates: List<PoliticsHubDateLayoutViewModel>?) =
        displayData?.hubFormat?.disableImportDates == false && !dates.isNullOrEmpty()
}
