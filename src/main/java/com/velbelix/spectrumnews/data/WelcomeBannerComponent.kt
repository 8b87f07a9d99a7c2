package com.velbelix.spectrumnews.data

/**
 * A welcome banner from the remote config; a higher [bannerVersion] shows again to users who
 * dismissed an older one.
 */
data class WelcomeBannerComponent(
    val bannerVersion: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val iconUrl: String? = null,
    val deepLinkUrl: String? = null,
    val showDismiss: Boolean = true
)
