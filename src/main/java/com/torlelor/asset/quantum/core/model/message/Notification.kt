/*
 * Holds a notification's id, code, message and type, which Gson maps to keys of the same names.
 * The map constructor fills code, message and type, and Message calls shouldPopulate first, so it
 * builds a notification only when the map has at least one of those keys.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("notificationId") var notificationId: String? = null,
    @SerializedName("notificationCode") var notificationCode: String? = null,
    @SerializedName("notificationMessage") var notificationMessage: String? = null,
    @SerializedName("notificationType") var notificationType: String? = null
) : BaseModel() {

    // Builds a notification from a flat key/value map; the id is left unset.
    constructor(data: Map<String, Any?>) : this(
        notificationCode = data["notificationCode"] as String?,
        notificationMessage = data["notificationMessage"] as String?,
        notificationType = data["notificationType"] as String?
    )

    companion object {
        // containsKey is true even for a key mapped to null, so a map holding just
        // "notificationType" to null still yields a Notification whose fields are all null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return data.containsKey("notificationCode") || data.containsKey("notificationMessage") || data.containsKey(
                "notificationType"
            )
        }
    }
}
