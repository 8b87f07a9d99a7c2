/*
 * Turns an AdvancedStatus from the access-enabler library into a typed IOException, so callers can
 * branch on the kind of failure by class instead of by status id. Each subclass holds the status
 * and exposes a case-insensitive pattern for the ids it covers. fromStatus tests those patterns in
 * turn against status.id and builds the class of the first match, falling back to
 * IgnoredException. The exception message is the status message, or an empty string when that is
 * null.
 */
package com.velbelix.agency.api.auth.adobe

import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import java.io.IOException

/**
 * Exceptions thrown to indicate certain types of authentication failure with Adobe Auth.
 */
sealed class AdobeIOException(open val status: AdvancedStatus) : IOException(status.message ?: "") {

  /**
   * Each data class overrides status, so equality and hashCode come from the wrapped status.
   */
  data class TimeSyncException(override val status: AdvancedStatus) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString = "(CFG100)"
      /**
       * This getter compiles a new Regex on every read; it is not cached.
       */
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  /**
   * fromStatus never tests this pattern: every id that no other pattern matches, P100 included,
   * ends up here through the else branch.
   */
  data class IgnoredException(override val status: AdvancedStatus) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString = "(P100)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class TempPassExpiredException(override val status: AdvancedStatus) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString = "(N111)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  /**
   * Groups the nine subclasses that follow, so a caller can catch all of them with one type.
   */
  abstract class NotifyUserException(status: AdvancedStatus) : AdobeIOException(status)

  data class AuthorizeException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(Z100|Z110|Z120|Z130|Z169|Z500)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class IndividualizationServerEndpointException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      /**
       * Matches IS followed by 2, 4 or 5 and then two digits, for example IS412 or IS299, but not
       * IS312.
       */
      private const val statusRegexString = "(IS[245]\\d{2})"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class AuthTokenNotFoundException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(N130)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class InternalErrorException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(N500)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class AdobeMessedUpException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      /**
       * CFG5\d{2} covers CFG500 through CFG599. Ids R400, R401 and REG500 are matched literally.
       */
      private const val statusRegexString = "(CFG5\\d{2}|R400|R401|REG500)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class ProxyException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(SEC420)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class RegisterException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(CFG400)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class OutOfDateException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(CFG410)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class NetworkException(override val status: AdvancedStatus) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(CFG404)"
      val statusRegex get() = statusRegexString.toDefaultRegex()
    }
  }

  companion object {

    // Maps the status id to the first exception type whose pattern matches it
    fun fromStatus(status: AdvancedStatus): AdobeIOException {

      val statusText = status.id

      return when {
        // A null id throws NullPointerException here, before any match. The infix matches must
        // cover the whole id, so an id of Z1000 fails against Z100. Because IGNORE_CASE is set,
        // z100 still matches. The patterns shown do not overlap, so the order of the branches does
        // not change the result.
        AuthorizeException.statusRegex matches statusText!! -> AuthorizeException(status)
        NetworkException.statusRegex matches statusText -> NetworkException(status)
        ProxyException.statusRegex matches statusText -> ProxyException(status)
        RegisterException.statusRegex matches statusText -> RegisterException(status)
        OutOfDateException.statusRegex matches statusText -> OutOfDateException(status)
        TimeSyncException.statusRegex matches statusText -> TimeSyncException(status)
        TempPassExpiredException.statusRegex matches statusText -> TempPassExpiredException(status)
        AdobeMessedUpException.statusRegex matches statusText -> AdobeMessedUpException(status)
        AuthTokenNotFoundException.statusRegex matches statusText -> AuthTokenNotFoundException(status)
        InternalErrorException.statusRegex matches statusText -> InternalErrorException(status)
        IndividualizationServerEndpointException.statusRegex matches statusText -> IndividualizationServerEndpointException(status)
        else -> IgnoredException(status)
      }
    }

    /**
     * Shared by every companion's statusRegex, so all the patterns ignore case in the same way.
     */
    private fun String.toDefaultRegex() = Regex(this, RegexOption.IGNORE_CASE)
  }
}
