/*
 * Implements DecisionRepository by delegating to DecisionApi, and for preauthorization also saves
 * the authorized resource IDs into the AuthData DataStore. preauthorize writes to the store only
 * when the API succeeds. getAuthorizationToken reuses authorize for one resource and then picks
 * that resource's serialized token from the decisions. authorizeTempPass hands any auth code to
 * the caller's callback before returning the success flag, while API failures pass through as the
 * same Left.
 */
package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.velbelix.agency.api.auth.api.DecisionApi
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.Decision
import com.velbelix.agency.api.auth.data.DecisionResponse
import com.velbelix.agency.api.auth.data.PiNxtAuthResponse
import com.velbelix.agency.api.auth.data.PreAuthorizeResponse
import com.velbelix.agency.api.auth.proto.AuthData
import timber.log.Timber

class DecisionRepositoryImpl(
    private val decisionApi: DecisionApi,
    private val authDataStore: DataStore<AuthData>
) : DecisionRepository {

    override suspend fun preauthorize(
        mvpdId: String,
        resources: List<String>,
        partnerFrameworkStatus: String?
    ): Either<ApiAuthFailure, List<String>> {
        // On Left the DataStore is not touched, and the API failure is returned as is.
        return when (val result = decisionApi.preAuthorize(mvpdId, resources)) {
            is Either.Right -> updatePreAuthorizedResources(result.value)
            is Either.Left -> result
        }
    }

    override suspend fun getAuthorizationToken(
        mvpdId: String,
        resourceId: String,
        isTempPass: Boolean
    ): Either<ApiAuthFailure, String> {
        // Only the requested resource is authorized. A success that lacks a matching token still
        // becomes a Left through getToken.
        return when (val result = authorize(mvpdId, listOf(resourceId))) {
            is Either.Right -> getToken(result.value.decisions, resourceId)
            is Either.Left -> result
        }
    }

    private fun getToken(decisions: List<Decision>, resourceId: String): Either<ApiAuthFailure.Exception, String> {
        // The first decision for the resource wins; a missing decision, token or serializedToken
        // all give null. For example, with decisions for "a" and "b" and resourceId "c", this
        // returns Left "Token not found for resource: c".
        val serializedToken = decisions.find { decision -> decision.resource == resourceId }?.token?.serializedToken
        return if (serializedToken != null) {
            serializedToken.right()
        } else {
            ApiAuthFailure.Exception(Exception("Token not found for resource: $resourceId")).left()
        }
    }

    private suspend fun updatePreAuthorizedResources(response: PreAuthorizeResponse): Either<ApiAuthFailure, List<String>> {
        return try {
            val preAuthorizedResources = response.authorizedResourceIds
            // Replaces rather than merges: a stored [x, y] with a response of [y, z] becomes [y,
            // z], and an empty response empties the stored list.
            authDataStore.updateData { previousState ->
                previousState.toBuilder()
                    .clearPreauthorizedResources()
                    .addAllPreauthorizedResources(preAuthorizedResources)
                    .build()
            }
            // Returns the IDs from the response, not a fresh read of the store.
            preAuthorizedResources.right()
        } catch (exception: java.lang.Exception) {
            // An exception raised while updating the store becomes a Left with the original as its
            // cause, so callers get an Either instead of a throw.
            ApiAuthFailure.Exception(Exception("Fail to update pre authorized Resources DataStore", exception)).left()
        }
    }

    override suspend fun authorize(
        mvpdId: String,
        resources: List<String>
    ): Either<ApiAuthFailure, DecisionResponse> {
        return decisionApi.authorize(mvpdId, resources)
    }

    override suspend fun authorizeTempPass(
        mvpdId: String,
        resources: List<String>,
        onSuccess: suspend (authCode: String) -> Unit,
    ): Either<ApiAuthFailure, Boolean> {
        return when (val result: Either<ApiAuthFailure, PiNxtAuthResponse> = decisionApi.authorizeTempPass(mvpdId, resources)) {
            is Either.Right -> {
                val response = result.value
                val authCode = response.authCode
                // The callback is awaited before returning, and anything it throws propagates. A
                // null authCode skips the callback but still returns isPiNxtSuccess.
                if (authCode != null) onSuccess(authCode)
                response.isPiNxtSuccess.right()
            }
            is Either.Left -> {
                // Logs the failure, then returns the same Left unchanged.
                Timber.e("Failure fetching TempPass: ${result.value}")
                result
            }
        }
    }
}
