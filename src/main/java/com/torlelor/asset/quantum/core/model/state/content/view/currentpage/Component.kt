package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * A component shown on the current page.
 */
data class Component(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("version")
    var version: String? = null
) : BaseModel() {
}
