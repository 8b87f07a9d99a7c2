/*
 * Reads the user category, role and profile level from the user-prefixed keys of an event data
 * map.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The user of the app.
 */
data class User(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("role")
    var role: String? = null,
    @SerializedName("profileLevel")
    var profileLevel: String? = null
) : BaseModel() {
    /**
     * Each key adds a user prefix to the field name, such as userRole for role. A non-string value
     * throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        category = data["userCategory"] as String?,
        role = data["userRole"] as String?,
        profileLevel = data["userProfileLevel"] as String?
    )

    companion object {
        // True if any of the three keys is present.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("userCategory", "userRole", "userProfileLevel").any { data.containsKey(it) }
    }
}
