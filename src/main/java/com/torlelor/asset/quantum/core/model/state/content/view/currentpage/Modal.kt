/*
 * Turns a flat map's modal entries into a modal record. shouldPopulate reports whether any such
 * key exists, and the map constructor copies the values in.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Modal(
    @SerializedName("name") var name: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("modalType") var modalType: String? = null,
    @SerializedName("loadTimeMs") var loadTimeMs: Int? = null,
) : BaseModel() {

    /**
     * Missing keys give null, and a value of the wrong type makes its cast throw.
     */
    constructor(data: Map<String, Any?>) : this(
        name = data["modalName"] as String?,
        text = data["modalText"] as String?,
        modalType = data["modalType"] as String?,
        loadTimeMs = data["modalLoadTimeMs"] as Int?,
    )

    companion object {
        // A key mapped to null still counts as present.
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return (
                data.containsKey("modalName") ||
                    data.containsKey("modalText") ||
                    data.containsKey("modalType") ||
                    data.containsKey("modalLoadTimeMs")
                )
        }
    }
}
