/*
 * Manages client credentials and a bearer token kept in a proto DataStore, which serves as the
 * single shared state between calls. Client registration sends the software statement and stores
 * the returned client id and secret. Token retrieval reads those stored credentials, requests a
 * client-credentials token, and writes the token, lifetime and creation time back. getBearerToken
 * reuses the stored token while it is far enough from expiry and otherwise requests a new one.
 * Registration therefore has to have stored credentials before a refresh can pass the non-empty
 * parameter check.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.right
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.velbelix.agency.api.auth.api.AdobeDynamicClientRegistrationApi
import com.velbelix.agency.api.auth.data.ApiAuthBearerTokenInvalidFailure
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ApiAuthRequestFailure
import com.velbelix.agency.api.auth.data.DCRRegistrationRequest
import com.velbelix.agency.api.auth.data.toApiAuthFailure
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbAccessToken
import com.velbelix.agency.api.auth.proto.copy
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AdobeDynamicClientRegistrationRepositoryImpl(
    private val api: AdobeDynamicClientRegistrationApi,
    private val authDataStore: DataStore<AuthData>,
    private val adobeSoftwareStatement: String,
) : AdobeDynamicClientRegistrationRepository {

    /**
     * Yields Right(true) or a Left failure, never Right(false), because ensure raises whenever the
     * check is false.
     */
    override suspend fun checkBearerToken(): Either<ApiAuthFailure, Boolean> = either {
        val protoData = authDataStore.data.first()

        val currentToken = protoData.accessToken.token

        // Expiry is creation time plus lifetime in epoch millis, e.g. 1_000_000 + 3_600_000 =
        // 4_600_000, converted to local time in the device's default zone.
        val currentTokenExpiryDate = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(protoData.accessToken.createdAtMillis + protoData.accessToken.expiresInMillis),
            TimeZone.getDefault().toZoneId()
        )

        // The token counts as valid only while at least 200 seconds remain before expiry
        val hasExpired = currentToken.isNotEmpty()
                && Duration.between(LocalDateTime.now(), currentTokenExpiryDate).seconds >= 200L

        // An empty token fails here too, since the condition checks emptiness before comparing
        // times.
        ensure(hasExpired) { ApiAuthBearerTokenInvalidFailure() }
        hasExpired
    }

    override suspend fun clientRegistration(): Either<ApiAuthFailure, Boolean> =
        when (val apiResponse = api.clientRegistration(
            request = DCRRegistrationRequest(
                softwareStatement = adobeSoftwareStatement
            )
        )) {
            is Either.Right -> {
                val responseData = apiResponse.value

                // The existing proto is copied and only the credentials fields change, so the
                // stored access token is kept.
                authDataStore.updateData { authData ->
                    authData.copy {
                        credentials = credentials.copy {
                            clientId = responseData.clientId
                            clientSecret = responseData.clientSecret
                        }
                    }
                }

                true.right()
            }

            is Either.Left -> apiResponse.value.toApiAuthFailure()
        }


    override suspend fun fetchBearerToken(): Either<ApiAuthFailure, PbAccessToken> =
        either {
            val proto = authDataStore.data.firstOrNull()?.accessToken

            // A missing first value or an empty token string both give the invalid-token failure
            // rather than an empty token.
            ensure(proto != null && proto.token.isNotEmpty()) { ApiAuthBearerTokenInvalidFailure() }

            proto

        }

    override suspend fun getBearerToken(): Either<ApiAuthFailure, String> = either {
        // Any failure from the check, including a store read error raised inside either, is
        // treated as an invalid token and leads to a refresh.
        val isTokenValid = checkBearerToken().getOrNull() == true
        if (isTokenValid) {
            fetchBearerToken().bind().token
        } else {
            refreshBearerToken().bind().token
        }
    }

    override suspend fun refreshBearerToken():
            Either<ApiAuthFailure, PbAccessToken> {

        // This never returns null
        val credentials =
            authDataStore.data.first().credentials // Credential Id and Secret

        // Both credential fields must be non-empty, otherwise validation fails before any network
        // call.
        return retrieveBearerToken(
            grantType = "client_credentials",
            clientId = credentials.clientId,
            clientSecret = credentials.clientSecret
        )
            .map {
                // The store is read again after the write inside retrieveBearerToken, so the token
                // returned is the one just saved.
                authDataStore.data.first().accessToken
            }

    }


    override suspend fun retrieveBearerToken(
        grantType: String,
        clientId: String,
        clientSecret: String,
    ): Either<ApiAuthFailure, Boolean> =
        validateRetrieveTokenParameters(
            grantType = grantType,
            clientId = clientId,
            clientSecret = clientSecret
        ).flatMap {

            // This call runs only when validation succeeded, because flatMap skips it on a Left.
            when (val apiResponse = api.retrieveBearerToken(
                grantType = grantType,
                clientId = clientId,
                clientSecret = clientSecret,
            )) {
                is Either.Right -> {
                    val responseData = apiResponse.value

                    authDataStore.updateData { authData ->
                        authData.copy {
                            accessToken = accessToken.copy {
                                token = responseData.accessToken
                                // The response lifetime is multiplied by 1000 to get millis, e.g.
                                // 3600 becomes 3_600_000; createdAt is stored unchanged.
                                expiresInMillis = responseData.expiresIn.times(1000L)
                                createdAtMillis = responseData.createdAt
                            }
                        }
                    }

                    true.right()
                }

                is Either.Left -> apiResponse.value.toApiAuthFailure()
            }
        }


    private fun validateRetrieveTokenParameters(
        grantType: String,
        clientId: String,
        clientSecret: String,
    ): Either<ApiAuthRequestFailure, Boolean> = either {
        // Checks only for emptiness; it does not check which grant type is passed.
        ensure(
            grantType.isNotEmpty() && clientId.isNotEmpty() && clientSecret.isNotEmpty()
        ) {
            ApiAuthRequestFailure("Invalid API parameters")
        }
        true
    }
}
