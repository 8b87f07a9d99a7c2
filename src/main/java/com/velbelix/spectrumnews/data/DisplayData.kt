package com.velbelix.spectrumnews.data

/** The display data received needs to account for the platform. [type] determines the Display Data
 * for the platform.
 */

abstract class DisplayData {

    abstract val type: DisplayDataType

}


private const val CAMPAIGN_IDENTIFIER_ALL = "all"

/**
 * Returns null unless the campaign is valid and has a valid audience with identifier "all".
 */
fun MobileCampaignDisplayData.findValidAudienceDisplayData(): AudienceDisplayData? =
    campaign
        ?.takeIf { it.isValid() }
        ?.audiences
        ?.find { it.identifier == CAMPAIGN_IDENTIFIER_ALL && it.isValid() }
