/*
 * Holds the error fields a message reports, which Gson writes under the given names. An Error can
 * also be built from an event's data map, where the keys carry an "app" prefix.
 */
package com.torlelor.asset.quantum.core.model.message.application

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The error an event reports.
 */
data class Error(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("errorType")
    var errorType: String? = null,
    @SerializedName("errorMessage")
    var errorMessage: String? = null,
    @SerializedName("clientErrorCode")
    var clientErrorCode: String? = null,
    @SerializedName("errorExtras")
    var errorExtras: Map<String, Any?>? = null,
    @SerializedName("crashReason")
    var crashReason: String? = null
) : BaseModel() {
    /**
     * A missing key gives null; a value of the wrong type throws ClassCastException. For the
     * extras, only the Map type is checked, not the types of its keys and values.
     */
    constructor(data: Map<String, Any?>) : this(
        errorCode = data["appErrorCode"] as String?,
        errorType = data["appErrorType"] as String?,
        errorMessage = data["appErrorMessage"] as String?,
        clientErrorCode = data["appClientErrorCode"] as String?,
        errorExtras = data["appErrorExtras"] as Map<String, Any?>?,
        crashReason = data["crashReason"] as String?
    )

    companion object {
        // True when any of the six keys is present, even if its value is null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("appErrorCode", "appErrorType", "appErrorMessage", "appClientErrorCode", "appErrorExtras", "crashReason").any { data.containsKey(it) }
    }
}
