/*
 * Holds a path entry with two flags derived from level and language; a null level counts as
 * non-national, and an entry may match neither flag.
 */
package com.velbelix.spectrumnews.data

data class Path(
    val language: String,
    val consumer: String,
    val level: String?,
    val ravenDisplayName: String?,
    val path: String?
) {
    val isLocalEnglish: Boolean
        get() = level != "NATIONAL" && language == "en"

    val isNationalSpanish: Boolean
        get() = level == "NATIONAL" && language == "sp"
}
