/*
 * Describes the app that referred a visit. Gson reads the fields under their serialized names. The
 * map constructor reads keys prefixed with referrerApp, except the identifier, which it reads
 * under appIdentifer.
 */
package com.torlelor.asset.quantum.core.model.visit.applicationdetails

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class ReferrerApp(
    @SerializedName("applicationType")
    var applicationType: String? = null,

    @SerializedName("applicationName")
    var applicationName: String? = null,

    @SerializedName("appIdentifier")
    var appIdentifier: String? = null,

    @SerializedName("visitId")
    var visitId: String? = null,

    @SerializedName("isActive")
    var isActive: Boolean? = null
) : BaseModel() {

    /**
     * Values are cast as they are, so isActive must already be a Boolean, and a string such as
     * "true" throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        applicationType = data["referrerAppType"] as String?,
        applicationName = data["referrerAppName"] as String?,
        appIdentifier = data["appIdentifer"] as String?,
        visitId = data["referrerAppVisitId"] as String?,
        isActive = data["referrerAppIsActive"] as Boolean?
    )

    companion object {
        // True if any one of the five keys that the constructor reads is present.
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("referrerAppType") ||
            data.containsKey("referrerAppName") ||
            data.containsKey("appIdentifer") ||
            data.containsKey("referrerAppVisitId") ||
            data.containsKey("referrerAppIsActive")
    }
}
