/*
 * Formats one politics hub date entry for display. The same ZonedDateTime is written once as a
 * date and once as a time with zone, and the title and optional description resources are passed
 * through unchanged.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PoliticsHubDateLayoutViewModel(
    val date: ZonedDateTime,
    titleResId: Int,
    descriptionResId: Int?,
    val order: Int
) : ViewModel() {

    /**
     * The day is padded to two digits, so the fifth prints as 05, and month names follow the
     * default locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault())
    /**
     * h is the 1-12 hour, so half past noon prints as 12:30 PM; z appends the zone's short name.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a z", Locale.getDefault())

    /**
     * False when no description resource was given, in which case timeRes holds null.
     */
    val isThereADescription: LiveData<Boolean> = MutableLiveData(descriptionResId != null)
    val formattedDate: LiveData<String> = MutableLiveData(dateFormatter.format(date))
    val titleRes: LiveData<Int> = MutableLiveData(titleResId)
    val timeRes: LiveData<Int?> = MutableLiveData<Int?>(descriptionResId)
    val formattedTime: LiveData<String> = MutableLiveData(timeFormatter.format(date))

}
