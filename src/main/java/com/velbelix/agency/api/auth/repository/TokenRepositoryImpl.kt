/*
 * Exchanges an authorization code for a PiNXT token and persists it into the AuthData DataStore,
 * returning the access token as an Either. On success, onTokenSuccess stores the token with its
 * expiry and creation times, then decodes the id token's JWT payload to save user metadata. If the
 * token is a temppass and an MVPD is selected, it also records a trial window through
 * TrialRepository. clear resets only the stored token, leaving metadata and the MVPD selection in
 * place.
 */
package com.velbelix.agency.api.auth.repository

import android.util.Base64
import androidx.datastore.core.DataStore
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.api.TokenApi
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.AuthConfiguration
import com.velbelix.agency.api.auth.data.IdToken
import com.velbelix.agency.api.auth.data.PiNxtTokenResponse
import com.velbelix.agency.api.auth.data.toPbUserMetaData
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtToken
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import timber.log.Timber

class TokenRepositoryImpl(
    private val tokenApi: TokenApi,
    private val configuration: AuthConfiguration,
    private val trialRepository: TrialRepository,
) : TokenRepository {

    val authDataStore: DataStore<AuthData> = configuration.authDataStore


    /**
     * onRight finishes all storage before map runs, so the caller gets the access token only after
     * it is persisted; a Left is logged and returned unchanged.
     */
    override suspend fun fetchAccessToken(code: String) = tokenApi.getToken(code).onLeft {
        Timber.w("Failed to fetch PiNXT token: $it")
    }.onRight {
        onTokenSuccess(it)
    }.map {
        it.accessToken
    }

    override suspend fun clear() {
        authDataStore.updateData { authData ->
            authData
                .toBuilder()
                .setPiNxtToken(PbPiNxtToken.getDefaultInstance())
                .build()
        }
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun onTokenSuccess(tokenResponse: PiNxtTokenResponse) {
        val now = Clock.System.now()
        // For example, an expiresIn of 3600 gives now plus one hour, stored as epoch milliseconds.
        val expiresAt = now + tokenResponse.expiresIn.toDuration(DurationUnit.SECONDS)
        // An expiresIn of zero or less throws IllegalArgumentException, which this class does not
        // catch.
        require(expiresAt > now) { "Token already expired" }

        val pbAuthToken = PbPiNxtToken.newBuilder()
            .setIdToken(tokenResponse.idToken)
            .setAccessToken(tokenResponse.accessToken)
            .setExpiresAtMillis(expiresAt.toEpochMilliseconds())
            .setCreatedAtMillis(now.toEpochMilliseconds())
            .build()

        configuration.authDataStore.updateData {
            it.toBuilder()
                .setPiNxtToken(pbAuthToken)
                .build()
        }
        // A parse failure returns a Left that is ignored here, so the saved token stays in place.
        parseUserMetaData(tokenResponse.idToken).onRight { idToken ->
            if (idToken.isTemppass) {
                // This read happens after parseUserMetaData has written the metadata, and
                // firstOrNull takes a single snapshot.
                val datastoreState = configuration.authDataStore.data.firstOrNull()
                if (datastoreState?.selectedMvpdId != null) {
                    // If the token has no entry for this MVPD, both trial bounds are passed as
                    // null.
                    val metadata = idToken.userMetaData[datastoreState.selectedMvpdId]
                    trialRepository.setTrialInProgress(
                        notBefore = metadata?.notBefore,
                        notAfter = metadata?.notAfter,
                        mvpdId = datastoreState.selectedMvpdId,
                    )
                }

            }
        }

    }

    // Decodes the JWT payload (second part) into an IdToken and stores its user metadata.
    private suspend fun parseUserMetaData(encodedIdToken: String) = try {
        val parts = encodedIdToken.split(".")
        // A JWT has header, payload and signature, and only the payload is decoded.
        require(parts.size == 3) { "Invalid JWT format: expected 3 parts, got ${parts.size}" }
        val rawIdToken = String(
            bytes = Base64.decode(parts[1], Base64.NO_WRAP),
            charset = Charsets.UTF_8,
        )
        Timber.v("Raw Token: $rawIdToken")
        val idToken = Json.decodeFromString<IdToken>(rawIdToken)
        authDataStore.updateData { authData ->
            authData
                .toBuilder()
                .setUserMetaData(idToken.userMetaData.toPbUserMetaData(authData.selectedMvpdId))
                .build()
        }
        idToken.right()
    } catch (error: IllegalArgumentException) {
        Timber.e(error, "Invalid IdToken format")
        ApiAuthFailure.Exception(error).left()
    } catch (error: Exception) {
        Timber.e(error, "Unexpected error parsing IdToken")
        ApiAuthFailure.Exception(error).left()
    }
}
