/*
 * Enumerates contact kinds; safeValueOf matches names ignoring case and falls back to UNKNOWN.
 */
package com.velbelix.spectrumnews.data.politicshub

enum class ContactType {
    PRIMARY,
    OFFICE,
    CENTRAL,
    OTHER,
    UNKNOWN;

    companion object {
        fun safeValueOf(rawValue: String) = ContactType.values().find { it.name.equals(rawValue, true) } ?: UNKNOWN
    }
}
