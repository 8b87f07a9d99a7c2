/*
 * Creates an auth session through SessionApi and turns the response into SessionData.
 * createSession chooses between the on-plant path and the plain path. The on-plant path falls back
 * to the plain path unless disableAutoAuthFallback is set. The plain path saves the returned mvpd
 * and code into the AuthData DataStore. It then checks the url and action name and puts
 * authServiceBaseUrl in front of the url.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.api.SessionApi
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.SessionResponse
import com.velbelix.agency.api.auth.proto.AuthData

internal class SessionRepositoryImpl(
    private val api: SessionApi,
    private val authDataStore: DataStore<AuthData>,
    private val authServiceBaseUrl: String,
    private val authRedirectUrl: String,
) : SessionRepository {

    override suspend fun createSession(
        disableAutoAuthFallback: Boolean,
        mvpdId: String,
        onPlant: Boolean,
    ): Either<ApiAuthFailure, SessionData> {
        return if (onPlant) {
            handleOnPlantSession(disableAutoAuthFallback, mvpdId)
        } else {
            handleSession(mvpdId)
        }
    }

    private suspend fun handleOnPlantSession(
        disableAutoAuthFallback: Boolean,
        mvpdId: String
    ): Either<ApiAuthFailure, SessionData> {
        // An API failure goes to the plain session when fallback is allowed, and so does a
        // response whose isAuthenticated is false or null. When fallback is disabled, both cases
        // return the same "Auto Auth failure" error.
        return when (val resultOnPlantSession = api.createOnPlantSession(mvpdId)) {
            is Either.Left -> {
                if (disableAutoAuthFallback) {
                    ApiAuthFailure.Exception(Exception("Auto Auth failure")).left()
                } else {
                    return handleSession(mvpdId)
                }
            }

            is Either.Right -> {
                // Only an explicit true counts as authenticated; null is handled like false.
                if (resultOnPlantSession.value.isAuthenticated == true) {
                    SessionData(requiresAuthentication = false).right()
                } else {
                    if (disableAutoAuthFallback) {
                        ApiAuthFailure.Exception(Exception("Auto Auth failure")).left()
                    } else {
                        return handleSession(mvpdId)
                    }
                }
            }
        }
    }

    private suspend fun handleSession(mvpdId: String): Either<ApiAuthFailure, SessionData> {
        return when (val resultSession = api.createSession(mvpdId)) {
            is Either.Left -> resultSession
            is Either.Right -> {
                // The DataStore is written before the url is checked, so mvpd and code are saved
                // even when this call then returns an error. The Either returned by
                // updateSessionData is discarded, so a store failure does not stop the session.
                resultSession.value.also {
                    updateSessionData(it)
                }
                val url = resultSession.value.url
                if (url.isNullOrBlank()) {
                    ApiAuthFailure.Exception(Exception("Invalid Session URL: ${resultSession.value}")).left()
                } else {
                    // "authenticate" means the user still has to sign in, and "authorize" means
                    // they do not. Any other value, null included, makes the whole call return an
                    // error.
                    val requiresAuthentication = when (resultSession.value.actionName) {
                        "authenticate" -> true
                        "authorize" -> false
                        else -> {
                            return ApiAuthFailure.Exception(IllegalArgumentException("Invalid action name: ${resultSession.value.actionName}"))
                                .left()
                        }
                    }
                    SessionData(
                        requiresAuthentication = requiresAuthentication,
                        url = authServiceBaseUrl + resultSession.value.url,
                        redirectUrl = authRedirectUrl,
                    )
                        .right()
                }
            }
        }
    }

    private suspend fun updateSessionData(it: SessionResponse): Either<ApiAuthFailure, SessionResponse> {
        return try {
            authDataStore.updateData { data ->
                data.toBuilder()
                    .apply {
                        // Null response fields leave the stored values as they were instead of
                        // clearing them.
                        it.mvpd?.let { mvpd -> setSelectedMvpdId(mvpd) }
                        it.code?.let { code -> setRegistrationCode(code) }
                    }
                    .build()
            }
            it.right()
        } catch (e: Exception) {
            ApiAuthFailure.Exception(Exception("Fail to update session DataStore", e)).left()
        }
    }
}
