package com.torlelor.asset.quantum.core.model.state.content.view.search

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * One search result.
 */
data class SearchResult(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("facet")
    var facet: String? = null
) : BaseModel() {
}
