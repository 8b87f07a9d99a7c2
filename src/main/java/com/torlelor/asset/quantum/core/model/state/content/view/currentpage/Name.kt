/*
 * Holds one optional name, serialized under the key "name".
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("name") var name: String? = null,
) : BaseModel() {
}
