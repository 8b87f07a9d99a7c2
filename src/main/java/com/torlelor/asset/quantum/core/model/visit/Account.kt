/*
 * Collects the account fields of an event data map into a serializable model. shouldPopulate
 * decides from key presence whether the map carries any of them.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The signed-in account.
 */
data class Account(
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
    @SerializedName("accountGUID")
    var accountGUID: String? = null,
    @SerializedName("oauthToken")
    var oauthToken: String? = null,
    @SerializedName("trustedAuthId")
    var trustedAuthId: String? = null,
    @SerializedName("tvProvider")
    var tvProvider: String? = null,
    @SerializedName("timeZone")
    var timeZone: String? = null
) : BaseModel() {
    /**
     * oauthToken and timeZone are read from accountOauthToken and accountTimeZone. Every value is
     * cast as String?, so a number under any key throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        accountNumber = data["accountNumber"] as String?,
        accountGUID = data["accountGUID"] as String?,
        oauthToken = data["accountOauthToken"] as String?,
        trustedAuthId = data["trustedAuthId"] as String?,
        tvProvider = data["tvProvider"] as String?,
        timeZone = data["accountTimeZone"] as String?
    )

    companion object {
        // The list holds the map keys, not the field names, and only matches what the constructor
        // reads while both name the same six keys.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("accountNumber", "accountGUID", "accountOauthToken", "trustedAuthId", "tvProvider", "accountTimeZone").any { data.containsKey(it) }
    }
}
