package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.OfficeHolder

fun OfficeHolder.toRepresentativeUiModel(): RepresentativeUiModel {
    // Contacts are ordered by type and the first with a non-empty email wins. The result is null
    // when no contact has one.
    val prioritizedContactEmail = contacts
        .sortedBy { it.type }
        .firstOrNull { !it.email.isNullOrEmpty() }?.email

    return RepresentativeUiModel(
        contactEmail = prioritizedContactEmail,
        vacant = isVacant,
        officeTitle = normalizedOfficeName,
        officeHolder = person,
        positionLevel = position.level,
        imageUrl = person?.thumbImageUrl.orEmpty(),
        fullName = person?.fullName.orEmpty(),
        formattedParty = formattedParty,
        officeUrls = urls
    )
}
