/*
 * Turns a status record into a typed IOException so callers can branch on the kind of failure.
 * fromStatus reads the status id and tests it against each subclass's companion pattern, matching
 * the whole id without regard to case. The first pattern that matches picks the subclass, and any
 * other id becomes IgnoredException. Subclasses under NotifyUserException form a group a caller
 * can catch as one, while three subclasses extend the sealed base directly.
 */
package com.velbelix.agency.api.auth.data

import java.io.IOException

/**
 * The base takes a nullable status, but every subclass passes a non-null one and overrides status
 * as non-null, so data-class equality and copy use that status.
 */
sealed class AdobeIOException private constructor(
    open val status: AdvancedStatus?
) : IOException(status?.message ?: "") {
    /**
     * Catching this covers the ten subclasses declared on it, but not IgnoredException,
     * TimeSyncException or TempPassExpiredException.
     */
    abstract class NotifyUserException(status: AdvancedStatus) :
        AdobeIOException(status)

    data class IgnoredException(override val status: AdvancedStatus) :
        AdobeIOException(status) {
        companion object {
            /**
             * This getter, like every statusRegex here, has no backing field, so each read
             * compiles a new Regex. fromStatus never tests this pattern: P100 reaches
             * IgnoredException through the else branch, like any unmatched id.
             */
            val statusRegex: Regex get() = toDefaultRegex("(P100)")
        }
    }

    data class TimeSyncException(override val status: AdvancedStatus) :
        AdobeIOException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(CFG100)")
        }
    }

    data class AuthorizeException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            /**
             * Each alternative must match the whole id, so Z110 matches but Z1100 and Z100_SA do
             * not.
             */
            val statusRegex: Regex get() = toDefaultRegex("""(Z100|Z110|Z120|Z130|Z169|Z500)""")
        }
    }

    data class TempPassExpiredException(override val status: AdvancedStatus) :
        AdobeIOException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(N111)")
        }
    }

    data class NetworkException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("""(CFG404)""")
        }
    }

    data class ProxyException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(SEC420)")
        }
    }

    data class RegisterException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(CFG400)")
        }
    }

    data class OutOfDateException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(CFG410)")
        }
    }

    data class InternalErrorException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(N500)")
        }
    }

    data class AuthTokenNotFoundException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(N130)")
        }
    }

    data class AdobeMessedUpException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            /**
             * Matches CFG followed by 5 and exactly two more digits, so CFG503 matches and CFG5
             * and CFG5000 do not; R400 and R401 also map here.
             */
            val statusRegex: Regex get() = toDefaultRegex("(CFG5\\d{2}|R400|R401)")
        }
    }

    data class IndividualizationServerEndpointException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            /**
             * Matches IS, then 2, 4 or 5, then two digits, so IS404 and is512 match while IS300
             * falls through to IgnoredException.
             */
            val statusRegex: Regex get() = toDefaultRegex("(IS[245]\\d{2})")
        }
    }

    data class RegistrationCodeException(override val status: AdvancedStatus) :
        NotifyUserException(status) {
        companion object {
            val statusRegex: Regex get() = toDefaultRegex("(REG500)")
        }
    }

    companion object {
        private fun toDefaultRegex(pattern: String): Regex {
            // IGNORE_CASE makes a lowercase id such as cfg404 map the same way as CFG404.
            return pattern.toRegex(RegexOption.IGNORE_CASE)
        }

        // Picks the first exception type whose pattern matches the status id; unmatched ids are ignored
        fun fromStatus(status: AdvancedStatus): AdobeIOException {
            val statusId = status.id
            // matches needs the full id to fit the pattern, not just a substring. No two patterns
            // here accept the same id, so the order of branches does not change the result now; a
            // new pattern that overlaps an existing one would win only if listed above it.
            return when {
                AuthorizeException.statusRegex.matches(statusId) -> AuthorizeException(status)
                NetworkException.statusRegex.matches(statusId) -> NetworkException(status)
                ProxyException.statusRegex.matches(statusId) -> ProxyException(status)
                RegisterException.statusRegex.matches(statusId) -> RegisterException(status)
                OutOfDateException.statusRegex.matches(statusId) -> OutOfDateException(status)
                TimeSyncException.statusRegex.matches(statusId) -> TimeSyncException(status)
                TempPassExpiredException.statusRegex.matches(statusId) ->
                    TempPassExpiredException(status)
                AdobeMessedUpException.statusRegex.matches(statusId) ->
                    AdobeMessedUpException(status)
                AuthTokenNotFoundException.statusRegex.matches(statusId) ->
                    AuthTokenNotFoundException(status)

                InternalErrorException.statusRegex.matches(statusId) ->
                    InternalErrorException(status)
                IndividualizationServerEndpointException.statusRegex.matches(statusId) ->
                    IndividualizationServerEndpointException(status)
                RegistrationCodeException.statusRegex.matches(statusId) ->
                    RegistrationCodeException(status)
                else -> IgnoredException(status)
            }
        }
    }
}

/**
 * These constants repeat the strings passed to toDefaultRegex above, but the companions read their
 * own literals, so editing one copy leaves the other unchanged.
 */
private const val STATUS_REGEX_IGNORED_EXCEPTION = "(P100)"
private const val STATUS_REGEX_NETWORK_EXCEPTION = "(CFG404)"
private const val STATUS_REGEX_PROXY_EXCEPTION = "(SEC420)"
private const val STATUS_REGEX_AUTH_TOKEN_NOT_FOUND_EXCEPTION = "(N130)"
private const val STATUS_REGEX_AUTHORIZE_EXCEPTION = "(Z100|Z110|Z120|Z130|Z169|Z500)"
private const val STATUS_REGEX_START_AUTHORIZATION_EXCEPTION = "(Z100_SA)"
private const val STATUS_REGEX_OUT_OF_DATE_EXCEPTION = "(CFG410)"
private const val STATUS_REGEX_INTERNAL_ERROR_EXCEPTION = "(N500)"
private const val STATUS_REGEX_REGISTER_EXCEPTION = "(CFG400)"
private const val STATUS_REGEX_TIME_SYNC_EXCEPTION = "(CFG100)"
private const val STATUS_REGEX_ADOBE_MESSED_UP_EXCEPTION = "(CFG5\\d{2}|R400|R401)"
private const val STATUS_IND_SERVER_ENDPOINT_EXCEPTION = "(IS[245]\\d{2})"
private const val STATUS_REGEX_REG_CODE_EXCEPTION = "(REG500)"
private const val STATUS_REGEX_TEMP_PASS_EXPIRED_EXCEPTION = "(N111)"
