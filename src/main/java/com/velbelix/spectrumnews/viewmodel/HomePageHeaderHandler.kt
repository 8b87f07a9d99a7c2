package com.velbelix.spectrumnews.viewmodel

/**
 * What a screen does when the home page header's widgets or buttons are tapped.
 */
interface HomePageHeaderHandler {
    fun onWidgetSelected(title: String?, subTitle: String?, deepLink: String?)
    fun onSearchButtonTapped()
    fun onSettingsButtonTapped()
}
