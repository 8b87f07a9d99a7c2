package com.velbelix.spectrumnews.data.politicshub

/**
 * A person holding (or the vacancy of) an office.
 */
data class OfficeHolder(
    val position: Position,
    val person: Person?,
    val id: String,
    val databaseId: Int,
    val party: List<Party>,
    val contacts: List<Contact>,
    val isVacant: Boolean,
    val officeTitle: String?,
    val urls: List<Url>
) {
    /**
     * The office's title, or the position's name when the title is blank.
     */
    val normalizedOfficeName: String
        get() = officeTitle?.takeIf { it.isNotBlank() } ?: position.name

    /**
     * Party names joined with ", ".
     */
    val formattedParty: String
        get() = party.joinToString(", ") { it.name }
}
