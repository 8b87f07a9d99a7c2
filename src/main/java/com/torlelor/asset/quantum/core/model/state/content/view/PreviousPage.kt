package com.torlelor.asset.quantum.core.model.state.content.view

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.PageSection
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.PageSubSection
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.SortAndFilter

/**
 * The page shown before the current one and how long it was viewed.
 */
data class PreviousPage(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("appSection")
    var appSection: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("displayType")
    var displayType: String? = null,
    @SerializedName("sequence")
    var sequence: Int? = null,
    @SerializedName("settings")
    var settings: Map<String, String>? = null,
    @SerializedName("sortAndFilter")
    var sortAndFilter: SortAndFilter? = null,
    @SerializedName("pageSection")
    var pageSection: PageSection? = null,
    @SerializedName("pageSubSection")
    var pageSubSection: PageSubSection? = null,
    @SerializedName("pageViewedTimeMs")
    var pageViewedTimeMs: Long? = null
) : BaseModel() {
}
