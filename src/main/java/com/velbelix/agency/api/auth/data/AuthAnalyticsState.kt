/*
 * Sealed set of authentication analytics states: singletons for fixed steps, data classes carrying
 * a provider or page name.
 */
package com.velbelix.agency.api.auth.data

sealed class AuthAnalyticsState {

    /**
     * Only the two success singletons count, so an AuthNSuccess data instance gives false even
     * with autoAuth set.
     */
    val authNCompleted: Boolean
        get() = this == AuthNSuccessAuto || this == AuthNSuccessManual

    data class AuthCancel(val provider: String?) : AuthAnalyticsState()
    object AuthNStartManual: AuthAnalyticsState()
    object AuthNStartAuto: AuthAnalyticsState()
    data class AuthNSuccess(val actionPageName: String = "", val autoAuth: Boolean) : AuthAnalyticsState()
    object AuthNSuccessAuto: AuthAnalyticsState()
    object AuthNSuccessManual: AuthAnalyticsState()
    object AuthZ: AuthAnalyticsState()
    object AuthZFail: AuthAnalyticsState()
    object AuthZManual: AuthAnalyticsState()
    object ResumeAuthNStart: AuthAnalyticsState()
    object ResumeAuthNStop: AuthAnalyticsState()

}
