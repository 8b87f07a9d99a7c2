package com.velbelix.agency.api.auth.data

/**
 * Why an auth API call failed: a thrown exception, or a server answer that was not a success.
 */
sealed class ApiAuthFailure {
    data class Exception(val e: kotlin.Exception) : ApiAuthFailure()
    data class HttpError(val errorCode: Int, val description: String) : ApiAuthFailure()
}

/** The sign-in service's bearer token is missing or about to expire. */
class ApiAuthBearerTokenInvalidFailure : ApiAuthFailure()

/** A request was not sent because its parameters were empty. */
data class ApiAuthRequestFailure(val message: String) : ApiAuthFailure()

/** A PiNxt token could not be read or refreshed. */
data class ApiAuthBadTokenFailure(val message: String) : ApiAuthFailure()

/** The auth orchestrator answered with nothing to act on. */
class ApiAuthOrchestratorBadResponse : ApiAuthFailure()

/** The auth orchestrator answered 400. */
class ApiAuthOrchestratorBadRequest : ApiAuthFailure()

/** The auth orchestrator answered 502. */
class ApiAuthOrchestratorBadGateway : ApiAuthFailure()

/** Any other auth orchestrator failure. */
class ApiAuthUnexpectedFailure : ApiAuthFailure()

/** The provider does not entitle the user to [resourceId]. */
data class ApiAuthZUnauthorizedResourceFailure(val resourceId: String, val message: String) : ApiAuthFailure()
