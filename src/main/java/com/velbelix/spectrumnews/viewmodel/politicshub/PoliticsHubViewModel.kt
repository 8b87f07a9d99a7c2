/*
 * Exposes a fixed, two-part feedback label as LiveData that pairs string resources with color
 * resources.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.R

open class PoliticsHubViewModel : ExceptionHandlingViewModel() {

    /**
     * The list order fixes the part order: gray text first, then blue text.
     */
    val submitFeedbackText: LiveData<List<Pair<Int, Int>>> = MutableLiveData(listOf(
        Pair(R.string.politics_hub_civic_engine, R.color.kite_gray_30),
        Pair(R.string.politics_hub_submit_feedback, R.color.kite_blue_20)))
}
