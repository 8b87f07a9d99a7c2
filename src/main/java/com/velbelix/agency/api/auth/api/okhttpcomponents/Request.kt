/*
 * Replaces any Authorization header with "Bearer <token>" on a newly built copy of the request.
 */
package com.velbelix.agency.api.auth.api.okhttpcomponents

import okhttp3.Request

private const val HEADER_VALUE_BEARER_PREFIX: String = "Bearer"

internal fun Request.signWithToken(token: String) =
    newBuilder()
        .header("Authorization", "$HEADER_VALUE_BEARER_PREFIX $token")
        .build()
