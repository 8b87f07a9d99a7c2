package com.velbelix.spectrumnews.data

/**
 * The kind of an election race, from its `type` as the election service sends it
 * (e.g. "BALLOT_ISSUE"; case is ignored).
 */
enum class RaceType {
    BALANCE_OF_POWER,
    BALLOT_ISSUE,
    PRIMARY;

    companion object {
        /**
         * The race type named by [type]; null for any other race.
         */
        fun from(type: String?): RaceType? = entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
