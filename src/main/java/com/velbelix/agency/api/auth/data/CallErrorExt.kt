package com.velbelix.agency.api.auth.data

import arrow.core.Either
import arrow.core.left
import arrow.retrofit.adapter.either.networkhandling.CallError
import arrow.retrofit.adapter.either.networkhandling.HttpError
import arrow.retrofit.adapter.either.networkhandling.IOError
import arrow.retrofit.adapter.either.networkhandling.UnexpectedCallError

/** A failed sign-in service call as the auth failure that the repositories report. */
fun CallError.toApiAuthFailure(): Either<ApiAuthFailure, Nothing> = when (this) {
    is HttpError -> ApiAuthFailure.HttpError(errorCode = code, description = body)
    is IOError -> ApiAuthFailure.Exception(cause)
    is UnexpectedCallError -> ApiAuthFailure.Exception(cause as? Exception ?: Exception(cause))
}.left()

/** A failed auth orchestrator call: 400 and 502 keep their meaning, anything else is unexpected. */
fun CallError.toApiAuthOrchestratorFailure(): Either<ApiAuthFailure, Boolean> = when ((this as? HttpError)?.code) {
    400 -> ApiAuthOrchestratorBadRequest()
    502 -> ApiAuthOrchestratorBadGateway()
    else -> ApiAuthUnexpectedFailure()
}.left()
