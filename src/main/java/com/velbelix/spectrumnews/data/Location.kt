package com.velbelix.spectrumnews.data

/**
 * A place found by search or picked by the user: its name (street or zip), city, state and
 * coordinates (latitude, longitude).
 */
data class Location(
    val name: String,
    val place: String,
    val state: String?,
    val stateAbbreviation: String?,
    val coordinates: Pair<Double, Double>,
    val zip: String,
    val isZipCode: Boolean
) {
    /**
     * City and state, such as "Austin, TX".
     */
    val cityState: String
        get() = "$place, ${stateAbbreviation ?: state}"

    /**
     * The whole place in one line, such as "78701, Austin, TX".
     */
    val normalizedLocation: String
        get() = if (name == place) cityState else "$name, $cityState"
}
