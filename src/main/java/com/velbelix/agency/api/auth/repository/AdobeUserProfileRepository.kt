package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import arrow.core.right
import androidx.datastore.core.DataStore
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.first

/** The signed-in user's metadata (zip, household, user ids, home status). */
interface AdobeUserProfileRepository {
    suspend fun getUserMetaData(metadataKey: MetadataKey, force: Boolean): Either<ApiAuthFailure, MetadataStatus>
}

/** Answers from the stored user metadata, by the key's name; a missing entry is null. */
internal class AdobeUserProfileRepositoryImpl(private val authDataStore: DataStore<AuthData>) : AdobeUserProfileRepository {
    override suspend fun getUserMetaData(metadataKey: MetadataKey, force: Boolean): Either<ApiAuthFailure, MetadataStatus> =
        MetadataStatus(metadataKey, authDataStore.data.first().userMetaData.dataMap[metadataKey.name]).right()
}
