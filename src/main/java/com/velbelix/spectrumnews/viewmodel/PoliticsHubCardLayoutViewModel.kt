/*
 * Exposes a politics hub icon card as fixed LiveData fields for a layout. When the card is null,
 * every card field is null. The icon drawable and its background are always the same fixed
 * resources.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard

class PoliticsHubCardLayoutViewModel(card: PoliticsHubIconCard?, actionPageName: String? = null): ViewModel() {
    val actionPageName: LiveData<String?> = MutableLiveData(actionPageName)
    val title: LiveData<String?> = MutableLiveData(card?.title)
    val description: LiveData<String?> = MutableLiveData(card?.description)
    val image: LiveData<String?> = MutableLiveData(card?.lightModeImage)
    val deepLink: LiveData<String?> = MutableLiveData(card?.deepLink)
    val type = HomePageLayoutViewModel.HomePageLayoutType.POLITICS_HUB_ELECTION

    val iconDrawable = MutableLiveData(R.drawable.ki_billing)
    val iconColor = MutableLiveData(R.drawable.purple_circle)
    /**
     * True only when the card and its light-mode image are both present and the image string is
     * not empty.
     */
    val hasCustomIconImage = card?.lightModeImage?.isNotEmpty() ?: false

}
