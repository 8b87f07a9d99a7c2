package com.velbelix.spectrumnews.data

/**
 * The campaign served to the app, with its audiences.
 */
data class MobileCampaignDisplayData(
    val campaign: CampaignDisplayData?
)
