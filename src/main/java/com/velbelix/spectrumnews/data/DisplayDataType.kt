package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * The kind of a display data block; its JSON "type" value picks the [DisplayData] class
 * whose type field is marked for it with [DisplayDataTypeField].
 */
enum class DisplayDataType {
    @SerializedName("button") BUTTON,
    @SerializedName("container") CONTAINER,
    @SerializedName("electionsFullResults") ELECTIONS_FULL_RESULTS,
    @SerializedName("electionsSingleRace") ELECTIONS_SINGLE_RACE,
    @SerializedName("electionsTopRaces") ELECTIONS_TOP_RACES,
    @SerializedName("followable") FOLLOWABLE,
    @SerializedName("html") HTML,
    @SerializedName("image") IMAGE,
    @SerializedName("inlineVideo") INLINE_VIDEO,
    @SerializedName("layout") LAYOUT,
    @SerializedName("liveStreamPromo") LIVE_STREAM_PROMO,
    @SerializedName("podcast") PODCAST,
    @SerializedName("politicsHubElection") POLITICS_HUB_ELECTION,
    @SerializedName("politicsHubHome") POLITICS_HUB_HOME,
    @SerializedName("promoCard") PROMO_CARD,
    @SerializedName("spacer") SPACER,
    @SerializedName("text") TEXT,
    @SerializedName("title") TITLE,
    @SerializedName("whereYouLeftOff") WHERE_YOU_LEFT_OFF
}
