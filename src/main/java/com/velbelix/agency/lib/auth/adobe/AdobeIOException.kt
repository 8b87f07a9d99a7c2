/*
 * Turns an Adobe Pass AdvancedStatus into a typed IOException so callers can branch on the kind of
 * failure. Each nested subclass keeps a case-insensitive pattern of status ids in its companion.
 * fromStatus tests the status id against these patterns in a fixed order and returns the first
 * match, or IgnoredException when none fits. Subclasses of NotifyUserException form one group that
 * callers can catch together, while TimeSyncException, TempPassExpiredException and
 * IgnoredException extend the sealed root directly.
 */
package com.velbelix.agency.lib.auth.adobe

import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import java.io.IOException

/**
 * The status may be null here, and the message is then empty; a status whose message is null also
 * gives an empty message.
 */
sealed class AdobeIOException(status: AdvancedStatus?)
  : IOException(status?.message ?: "") {
  /**
   * Every concrete subclass overrides this with a non-null property, so a read through the base
   * type returns the status that subclass was built with.
   */
  open val status: AdvancedStatus? = status

  /**
   * Unlike the root, this takes a non-null status.
   */
  abstract class NotifyUserException(status: AdvancedStatus): AdobeIOException(status)

  data class AuthorizeException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      /**
       * Regex.matches needs the whole id to match, so only these six ids count: "Z100" matches and
       * "Z1000" does not.
       */
      private const val statusRegexString =
          "(Z100|Z110|Z120|Z130|Z169|Z500)"
      /**
       * Each read of this getter compiles a new Regex from the constant through toDefaultRegex.
       */
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  /**
   * Ignored exception type, used for P100 and for any status that
   * matches none of the other types.
   */
  data class IgnoredException(
    override val status: AdvancedStatus
  ) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString = "(P100)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class NetworkException(
      override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(CFG404)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class ProxyException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString =
          "(SEC420)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class RegisterException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString =
          "(CFG400)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class OutOfDateException(
      override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString =
          "(CFG410)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class TimeSyncException(
      override val status: AdvancedStatus
  ) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString =
          "(CFG100)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class TempPassExpiredException(
    override val status: AdvancedStatus
  ) : AdobeIOException(status) {
    companion object {
      private const val statusRegexString =
          "(N111)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class AdobeMessedUpException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      /**
       * CFG5\d{2} covers CFG500 through CFG599, and R400 and R401 also land here.
       */
      private const val statusRegexString =
          "(CFG5\\d{2}|R400|R401)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class AuthTokenNotFoundException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString = "(N130)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class InternalErrorException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString =
          "(N500)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class IndividualizationServerEndpointException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      /**
       * This matches IS followed by 2, 4 or 5 and then two digits: IS201 and IS599 match, and
       * IS301 does not.
       */
      private const val statusRegexString =
          "(IS[245]\\d{2})"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  data class RegistrationCodeException(
    override val status: AdvancedStatus
  ) : NotifyUserException(status) {
    companion object {
      private const val statusRegexString =
          "(REG500)"
      val statusRegex: Regex get() = statusRegexString.toDefaultRegex()
    }
  }

  companion object {
    fun fromStatus(status: AdvancedStatus): AdobeIOException {
      // A null id throws NullPointerException here, before any pattern is tried.
      val id = status.id!!
      // Branches are tried from top to bottom and the first match wins. None of the listed
      // patterns overlap, so reordering them would not change the result for any id. An id that
      // matches nothing, such as P100, falls through to IgnoredException.
      return when {
        AuthorizeException.statusRegex.matches(id) ->
          AuthorizeException(status)

        NetworkException.statusRegex.matches(id) ->
          NetworkException(status)

        ProxyException.statusRegex.matches(id) ->
          ProxyException(status)

        RegisterException.statusRegex.matches(id) ->
          RegisterException(status)

        OutOfDateException.statusRegex.matches(id) ->
          OutOfDateException(status)

        TimeSyncException.statusRegex.matches(id) ->
          TimeSyncException(status)

        TempPassExpiredException.statusRegex.matches(id) ->
          TempPassExpiredException(status)

        AdobeMessedUpException.statusRegex.matches(id) ->
          AdobeMessedUpException(status)

        AuthTokenNotFoundException.statusRegex.matches(id) ->
          AuthTokenNotFoundException(status)

        InternalErrorException.statusRegex.matches(id) ->
          InternalErrorException(status)

        IndividualizationServerEndpointException.statusRegex.matches(id) ->
          IndividualizationServerEndpointException(status)

        RegistrationCodeException.statusRegex.matches(id) ->
          RegistrationCodeException(status)

        else ->
          IgnoredException(status)
      }
    }

    /**
     * IGNORE_CASE lets lowercase ids such as "cfg404" match the uppercase patterns.
     */
    private fun String.toDefaultRegex(): Regex = Regex(
        this, RegexOption.IGNORE_CASE)
  }
}
