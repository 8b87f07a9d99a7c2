/*
 * Converts a Validity to its DTO, returning null to omit the INFINITE_FORWARD default when
 * excludeDefaults is set.
 */
@file:JvmName("ValidityDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity

fun Validity.toDto(excludeDefaults: Boolean): ValidityDto? =
    if (excludeDefaults && this == Validity.INFINITE_FORWARD) {
        null
    } else {
        ValidityDto(backward, forward)
    }
