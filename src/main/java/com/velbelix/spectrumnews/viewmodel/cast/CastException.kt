/*
 * Sealed set of cast errors; the not-authorized case returns its display name as the exception
 * message.
 */
package com.velbelix.spectrumnews.viewmodel.cast

sealed class CastException : Exception() {

    data class NotAuthorizedException(
        val displayName: String
    ) : CastException() {
        override val message: String get() = displayName
    }

}
