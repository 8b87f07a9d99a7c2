/*
 * Exposes a welcome banner's title, message, icon, dismiss flag and deep link to the UI. Each one
 * comes with a visibility flag that is true only for non-empty text. These LiveData values are
 * computed once from the constructor's banner. The setter and update methods only replace the
 * stored reference and leave them unchanged.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velbelix.spectrumnews.data.WelcomeBannerComponent

class WelcomeBannerComponentViewModel(
    private var bannerComponent: WelcomeBannerComponent?,
    val bannerComponentsMap: Map<String, Map<String, WelcomeBannerComponent>>) : ViewModel(){

    /**
     * Readable anywhere but written only through updateRegion.
     */
    var region: String? = null
        private set

    var appVersion: String? = null
        private set

    val title: LiveData<String> =
        MutableLiveData<String>(bannerComponent?.title)

    val showTitle: LiveData<Boolean> =
        MutableLiveData<Boolean>(!bannerComponent?.title.isNullOrEmpty())

    val message: LiveData<String> =
        MutableLiveData<String>(bannerComponent?.message)

    val showMessage: LiveData<Boolean> =
        MutableLiveData<Boolean>(!bannerComponent?.message.isNullOrEmpty())

    val iconUrl: LiveData<String> =
        MutableLiveData<String>(bannerComponent?.iconUrl ?: "")

    val showIcon: LiveData<Boolean> =
        MutableLiveData<Boolean>(!bannerComponent?.iconUrl.isNullOrEmpty())

    val deepLinkUrl: String? = bannerComponent?.deepLinkUrl

    val showDismiss: LiveData<Boolean?> =
        MutableLiveData<Boolean?>(bannerComponent?.showDismiss)

    fun getBannerComponent(): WelcomeBannerComponent? {
        return bannerComponent
    }

    fun setBannerComponent(bannerComponent: WelcomeBannerComponent?) {
        // Replaces the reference only; title, message and the other LiveData keep their original
        // values.
        this.bannerComponent = bannerComponent
    }

    fun updateBannerComponent(newBannerComponent: WelcomeBannerComponent) {
        bannerComponent = newBannerComponent
    }

    fun updateRegion(newRegion: String) {
        region = newRegion
    }

    fun updateAppVersion(newAppVersion: String) {
        appVersion = newAppVersion
    }
}
