/*
 * Copies decoded user metadata responses into the PbUserMetaData protobuf message and reads its
 * attributes back as plain strings. Conversion copies each field and attribute into builders, and
 * reading passes encrypted attribute values through a DecryptionProvider.
 */
@file:JvmName("UserMetaDataResponseKt")

package com.velbelix.agency.api.auth.data

import com.velbelix.agency.api.auth.proto.PbAttributeValue
import com.velbelix.agency.api.auth.proto.PbUserMetaData

private const val USER_METADATA_ENCRYPTED = "encrypted"
const val ATTRIBUTE_KEY_ZIP = "zip"
const val ATTRIBUTE_KEY_HOUSEHOLD_ID = "householdID"

/**
 * A map with no entry for mvpdId yields an empty default message, not null.
 */
fun Map<String, UserMetaDataResponse>.toPbUserMetaData(mvpdId: String): PbUserMetaData =
    this[mvpdId]?.toPbUserMetaData() ?: PbUserMetaData.newBuilder().build()

fun UserMetaDataResponse.toPbUserMetaData(): PbUserMetaData =
    PbUserMetaData
        .newBuilder()
        .setNotBefore(notBefore)
        .setNotAfter(notAfter)
        .setIssuer(issuer)
        .setType(type)
        .putAllAttributes(
            attributes.map {
                it.key to PbAttributeValue.newBuilder()
                    .setValue(it.value.value)
                    .setState(it.value.state)
                    .build()
            }.toMap()
        )
        .build()

fun PbUserMetaData.getDecryptedAttributes(decryptionProvider: DecryptionProvider): Map<String, String> =
    attributesMap.map {
        it.key to
            (
                if (it.value.state == USER_METADATA_ENCRYPTED) {
                    decryptionProvider.decrypt(it.value.value)
                } else {
                    it.value.value
                }
                )
    }.toMap()
