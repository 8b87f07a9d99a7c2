/*
 * Maps an office holder to the representative UI model, and a null person yields empty name and
 * image strings.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.OfficeHolder

fun OfficeHolder.toRepresentativeUiModel(): RepresentativeUiModel {
    // Sorting by type first means the lowest-typed contact with a non-empty email wins, and if
    // none has one the email is null.
    val prioritizedContactEmail = contacts
        .sortedBy { it.type }
        .firstOrNull { !it.email.isNullOrEmpty() }?.email

    return RepresentativeUiModel(
        email = prioritizedContactEmail,
        isVacant = isVacant,
        officeHolderTitle = normalizedOfficeName,
        person = person,
        positionLevel = position.level,
        representativeImageUrl = person?.thumbImageUrl.orEmpty(),
        representativeName = person?.fullName.orEmpty(),
        representativeParty = formattedParty,
        urls = urls
    )
}
