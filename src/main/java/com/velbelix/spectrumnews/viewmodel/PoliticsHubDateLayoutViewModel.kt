/*
 * Formats one dated politics hub entry for display. The date becomes an abbreviated month, a
 * two-digit day and a four-digit year, and the time becomes a 12-hour clock with a zone. The
 * values are computed once at construction and never change.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PoliticsHubDateLayoutViewModel(
    val date: ZonedDateTime,
    @StringRes titleRes: Int,
    @StringRes timeRes: Int?,
    val order: Int
) : ViewModel() {
    /**
     * Both formatters use the device's default locale as it is when the view model is created.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault())
    /**
     * h is the hour 1-12, so noon formats as "12:00 PM". z appends the short zone name, e.g. "EST".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a z", Locale.getDefault())

    /**
     * A description shows only when a time resource is given, but formattedTime is computed from
     * the date either way.
     */
    val isThereADescription: LiveData<Boolean> = MutableLiveData(timeRes != null)
    val formattedDate: LiveData<String> = MutableLiveData(dateFormatter.format(date))
    val titleRes: LiveData<Int> = MutableLiveData(titleRes)
    val timeRes: LiveData<Int?> = MutableLiveData(timeRes)
    val formattedTime: LiveData<String> = MutableLiveData(timeFormatter.format(date))
}
