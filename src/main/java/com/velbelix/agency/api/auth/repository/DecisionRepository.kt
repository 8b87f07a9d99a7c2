/*
 * Declares the authorization operations for an MVPD and its resources. Each is a suspending call
 * that returns failure as the Left side of an Either with ApiAuthFailure.
 */
package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.DecisionResponse

interface DecisionRepository {
    suspend fun preauthorize(
        mvpdId: String,
        resources: List<String>,
        partnerFrameworkStatus: String? = null
    ): Either<ApiAuthFailure, List<String>>

    suspend fun getAuthorizationToken(
        mvpdId: String,
        resourceId: String,
        isTempPass: Boolean
    ): Either<ApiAuthFailure, String>

    suspend fun authorize(
        mvpdId: String,
        resources: List<String>
    ): Either<ApiAuthFailure, DecisionResponse>

    /**
     * onSuccess receives an auth code; the Boolean result is the outcome of the temp pass request.
     */
    suspend fun authorizeTempPass(
        mvpdId: String,
        resources: List<String>,
        onSuccess: suspend (authCode: String) -> Unit,
    ): Either<ApiAuthFailure, Boolean>
}
