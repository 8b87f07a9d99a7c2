/*
 * User actions for location confirmation: two payload-free singleton clicks and a news-source
 * selection that carries its item.
 */
package com.velbelix.spectrumnews.viewmodel

sealed class LocationConfirmationViewEvent {

    object OnChangeLocationClicked : LocationConfirmationViewEvent()
    object OnSaveRegionClicked : LocationConfirmationViewEvent()
    data class OnNewsSourceSelected(val selectedNewsSource: NewsSourceItem) : LocationConfirmationViewEvent()
}
