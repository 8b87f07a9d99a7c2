/*
 * Mutable login state: authorization, failed attempt count, operation, start time, username and
 * selections.
 */
package com.torlelor.asset.quantum.core.model

class LoginModel {
    var authorization: String? = null
    var loginFailedAttempts: Int = 0
    var loginOperation: String? = null
    var loginStartTime: Long? = null
    var username: String? = null
    var userPreferenceSelections: List<String>? = null

    /**
     * Returns every field to its initial value, which is zero failed attempts and null for all the
     * rest.
     */
    fun reset() {
        loginFailedAttempts = 0
        loginStartTime = null
        loginOperation = null
        this.username = null
        this.userPreferenceSelections = null
        this.authorization = null
    }
}
