/*
 * Carries a single resolution setting, which the map constructor reads under a key of the same
 * name.
 */
package com.torlelor.asset.quantum.core.model.visit.applicationdetails

import com.torlelor.asset.quantum.core.model.BaseModel

data class Settings(
    var resolutionSetting: String? = null
) : BaseModel() {

    constructor(data: Map<String, Any?>) : this(
        resolutionSetting = data["resolutionSetting"] as String?
    )

    companion object {
        // Only the key's presence counts, so a null value still returns true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("resolutionSetting")
    }
}
