/*
 * Fetches the user profile through ProfileApi and stores or reads authentication data in the
 * configuration's authDataStore. The mvpdId variant saves the returned user metadata.
 * getUserMetadata later reads it back, decrypts the attributes with decryptionProvider and maps
 * them into UserMetadata. If a non-empty ID token is stored, that read first requires the token's
 * claims to show at least one unexpired metadata entry. The callback variant hands any auth code
 * to the caller, and all API failures are logged and returned unchanged as Left.
 */
package com.velbelix.agency.api.auth.repository

import android.util.Base64

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.velbelix.agency.api.auth.api.ProfileApi
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.AuthConfiguration
import com.velbelix.agency.api.auth.data.IdToken
import com.velbelix.agency.api.auth.data.UserMetadata
import com.velbelix.agency.api.auth.data.getDecryptedAttributes
import com.velbelix.agency.api.auth.data.toPbUserMetaData

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import timber.log.Timber

import kotlin.text.Charsets

/**
 * Repository for retrieving user profile data.
 */
internal class ProfileRepositoryImpl(
    private val profileApi: ProfileApi,
    private val configuration: AuthConfiguration,
) : ProfileRepository {

    /**
     * Returns isAuthenticated only after the store update has completed, and mvpdId is also passed
     * into the stored metadata conversion.
     */
    override suspend fun getProfile(mvpdId: String?): Either<ApiAuthFailure, Boolean> =
        when (val result = profileApi.getProfile(mvpdId)) {
            is Either.Right -> {
                // Save the profile metadata, then report whether the profile is authenticated
                configuration.authDataStore.updateData {
                    // toBuilder copies the current stored record, so only the user metadata is
                    // replaced and other fields, such as tokens, are kept.
                    it.toBuilder()
                        .setUserMetaData(result.value.userMetaData.toPbUserMetaData(mvpdId))
                        .build()
                }
                result.value.isAuthenticated.right()
            }

            is Either.Left -> result
        }.onLeft {
            // onLeft only logs and returns the same Either, so the caller still receives the
            // failure.
            Timber.e("Failure fetching profile: $it")
        }

    override suspend fun getProfile(onSuccess: suspend (String?) -> Unit): Either<ApiAuthFailure, Boolean> =
        when (val result = profileApi.getProfile()) {
            is Either.Right -> {
                // onSuccess runs only when the response carries an authCode, and the returned flag
                // comes from isPiNxtSuccess either way.
                result.value.authCode?.let { onSuccess(it) }
                result.value.isPiNxtSuccess.right()
            }

            is Either.Left -> result
        }.onLeft {
            Timber.e("Failure fetching profile: $it")
        }

    override suspend fun getUserMetadata(): Either<ApiAuthFailure, UserMetadata> {
        // Takes a single snapshot of the store, which is null if the flow emits nothing.
        val authData = configuration.authDataStore.data.firstOrNull()

        // Metadata expiry check
        val idToken = authData?.piNxtToken?.idToken
        // A missing or empty ID token skips the expiry check entirely.
        if (!idToken.isNullOrEmpty() && !isMetadataValid(idToken)) {
            Timber.w("UserMetadata has expired")
            return ApiAuthFailure.Exception(
                IllegalStateException("UserMetadata has expired")
            ).left()
        }

        val metaDataMap = authData?.userMetaData?.getDecryptedAttributes(configuration.decryptionProvider)
        // With no auth data, zip becomes an empty string, the IDs are null and isHBAAuthorized is
        // false. An hba_status of "TRUE" or "true" gives true, and anything else gives false.
        return UserMetadata(
            zip = metaDataMap?.get("zip").orEmpty(),
            householdID = metaDataMap?.get("householdID"),
            upstreamUserID = metaDataMap?.get("upstreamUserID"),
            userID = metaDataMap?.get("userID"),
            isHBAAuthorized = metaDataMap?.get("hba_status")?.equals(other = "true", ignoreCase = true) ?: false,
        ).right()
    }

    override suspend fun hasPreviouslyAuthenticated(): Either<Any, Boolean> {
        val authData = configuration.authDataStore.data.firstOrNull()
        // Only the presence of a cached access token counts here, and its expiry is not checked.
        val hasLocallyCachedAuth = !authData?.piNxtToken?.accessToken.isNullOrEmpty()

        return hasLocallyCachedAuth.right()
    }

    /**
     * Checks the expiry date of each [com.velbelix.agency.api.auth.data.UserMetaDataResponse]
     * entry within [com.velbelix.agency.api.auth.data.IdToken] for the [encodedIdToken].
     * Considers the token as valid if one of the entries has not expired yet.
     */
    private fun isMetadataValid(encodedIdToken: String): Boolean =
        try {
            // Parse the claims (2nd element)
            val claimsSection = encodedIdToken.split(".")
            // A compact JWT has three dot-separated parts (header, claims, signature), and any
            // other count is treated as invalid.
            if (claimsSection.size != 3) {
                false
            } else {
                val decodedClaims = Base64.decode(claimsSection[1], Base64.NO_WRAP)
                val jwt = decodedClaims.toString(Charsets.UTF_8)
                val token = Json.decodeFromString<IdToken>(jwt)
                val currentTime = System.currentTimeMillis()
                // Example: with the current time at 1000, entries with notAfter 900 and 1100 pass
                // because 1100 is later. An empty map yields false.
                token.userMetaData.values.any { metaData ->
                    metaData.notAfter > currentTime
                }
            }
        } catch (e: Exception) {
            // Any decoding or parsing error counts as expired, which makes getUserMetadata return
            // a failure.
            Timber.e(e, "Failed to validate metadata expiry")
            false
        }
}
