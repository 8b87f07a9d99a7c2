/*
 * Exposes one politics hub icon card's fields as fixed LiveData for binding. A null card leaves
 * every text and link value null. The icon and its background start as fixed drawable resources,
 * and the type always marks this as an election layout.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.R

class PoliticsHubCardLayoutViewModel(
    card: PoliticsHubIconCard?,
    actionPageName: String? = null

) :
    ViewModel() {
    val actionPageName: LiveData<String?> = MutableLiveData(actionPageName)
    val title: LiveData<String?> = MutableLiveData(card?.title)
    val description: LiveData<String?> = MutableLiveData(card?.description)
    val image: LiveData<String?> = MutableLiveData(card?.lightModeImage)
    val deepLink: LiveData<String?> = MutableLiveData(card?.deepLink)
    val type = HomePageLayoutViewModel.HomePageLayoutType.POLITICS_HUB_ELECTION
    val iconDrawable = MutableLiveData<Int>(R.drawable.ki_billing)
    val iconColor = MutableLiveData<Int>(R.drawable.purple_circle)

    /**
     * This is true only when the card has a non-empty light mode image. A null card gives false.
     */
    val hasCustomIconImage = !card?.lightModeImage.isNullOrEmpty()
}
