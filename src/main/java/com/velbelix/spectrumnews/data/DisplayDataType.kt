package com.velbelix.spectrumnews.data

/**
 * The kind of a display data block; its JSON "type" value picks the [DisplayData] class
 * whose type field is marked for it with [DisplayDataTypeField].
 */
enum class DisplayDataType {
    BUTTON,
    CONTAINER,
    ELECTIONS_FULL_RESULTS,
    ELECTIONS_SINGLE_RACE,
    ELECTIONS_TOP_RACES,
    FOLLOWABLE,
    HTML,
    IMAGE,
    INLINE_VIDEO,
    LAYOUT,
    LIVE_STREAM_PROMO,
    PODCAST,
    POLITICS_HUB_ELECTION,
    POLITICS_HUB_HOME,
    PROMO_CARD,
    SPACER,
    TEXT,
    TITLE,
    WHERE_YOU_LEFT_OFF
}
