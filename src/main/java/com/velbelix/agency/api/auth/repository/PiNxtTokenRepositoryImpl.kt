package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.raise.either
import com.velbelix.agency.api.auth.data.ApiAuthBearerTokenInvalidFailure
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtPkce
import com.velbelix.agency.api.auth.proto.PbPiNxtToken
import com.velbelix.agency.api.auth.proto.copy
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class PiNxtTokenRepositoryImpl(
    private val authDataStore: DataStore<AuthData>
) : PiNxtTokenRepository {

    override suspend fun getTokens(): Either<ApiAuthFailure, PbPiNxtToken> =
        either {
            // Null when the store emits nothing. An empty accessToken marks a default,
            // never-filled token.
            val piNxtToken = authDataStore.data.firstOrNull()?.piNxtToken

            if (piNxtToken == null || piNxtToken.accessToken.isEmpty()) {
                raise(ApiAuthBearerTokenInvalidFailure())
            } else {
                piNxtToken
            }
        }

    override suspend fun clear(): AuthData {
        return authDataStore.updateData {
            it.copy {
                // Default instances have an empty accessToken, so after this getTokens fails and
                // shouldFetchToken returns true.
                this.piNxtToken = PbPiNxtToken.getDefaultInstance()
                this.piNxtPkce = PbPiNxtPkce.getDefaultInstance()
            }
        }
    }

    /**
     *
     * Returns the number of seconds until the current access token expires.
     *
     * @return +x if the access token is in the FUTURE
     *          0 if the access token has no value to compute on
     *         -x if the access token is in the PAST
     */

    private suspend fun getDurationToAccessTokenExpiration(): Long {
        val data = authDataStore.data.first()

        if (data.piNxtToken.accessToken.isEmpty()) { return 0 }

        // Both instants are shifted into the default zone before subtracting. For example, an
        // expiresAtMillis ten minutes ahead gives 600, and one already passed gives a negative
        // count.
        return Duration.between(
            LocalDateTime.now(),
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(data.piNxtToken.expiresAtMillis),
                TimeZone.getDefault().toZoneId()
            )
        ).seconds
    }

    /**
     *
     * Returns the number of seconds of the current session
     *
     * + A smaller number means the session only recently started
     * + A larger number means the session has been going on for this long
     *
     * @return +x if the access token has valid time data
     *          0 if the access token has no value to compute on
     */

    private suspend fun getTotalSessionLength(): Long {
        val data = authDataStore.data.first()

        if (data.piNxtToken.accessToken.isEmpty()) { return 0 }

        // Counts from createdAtMillis. 604800 seconds is 7 × 24 × 3600, so a week-old session
        // forces a fresh fetch.
        return Duration.between(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(data.piNxtToken.createdAtMillis),
                TimeZone.getDefault().toZoneId()
            ),
            LocalDateTime.now()
        ).seconds
    }

    override suspend fun shouldFetchToken(): Boolean {
        val authData = authDataStore.data.first()

        if (authData.piNxtToken.accessToken.isEmpty()) { return true }

        val duration = getDurationToAccessTokenExpiration()

        // If the token expires within 200 seconds or has already expired
        if (duration <= 200) { return true }

        // If the session has lasted longer than 7 days
        if (getTotalSessionLength() > 604800) { return true }

        return false
    }

    override suspend fun shouldRefreshToken(): Boolean {
        val authData = authDataStore.data.first()

        // Without an access token there is nothing to refresh, and shouldFetchToken returns true
        // instead.
        if (authData.piNxtToken.accessToken.isEmpty()) { return false }
        if (authDataStore.data.first().piNxtToken.refreshToken.isEmpty()) { return false }

        val duration = getDurationToAccessTokenExpiration()

        // The bounds are inclusive. A token 200 to 600 seconds from expiry is refreshed, and
        // anything at or under 200 is left to shouldFetchToken.
        val minimumRefreshDelta = 200L
        val maximumRefreshDelta = 600L

        // If the token has an active refresh token AND expires between 200 and 600 seconds from now
        if (duration in minimumRefreshDelta..maximumRefreshDelta) {

            // If the session has lasted 7 days or longer
            if (getTotalSessionLength() >= 604800) { return false }

            return true
        }

        // Over 600 seconds left means the current token is still used as is.
        return false
    }
}
