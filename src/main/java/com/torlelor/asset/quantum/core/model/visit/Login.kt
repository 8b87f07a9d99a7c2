/*
 * Holds login outcome data for Gson, with no map constructor; failedAttempts defaults to zero,
 * while every other field defaults to null.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("failedAttempts") var failedAttempts: Int = 0,
    @SerializedName("loginDurationMs") var loginDurationMs: Long? = null,
    @SerializedName("loginCompletedTimestamp") var loginCompletedTimestamp: Long? = null,
    @SerializedName("oauthExpirationTimestamp") var oauthExpirationTimestamp: Long? = null,
    @SerializedName("authAttemptId") var authAttemptId: String? = null
) : BaseModel()
