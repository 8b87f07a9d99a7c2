/*
 * Holds the current page section's name, position, item count, display type, displayed items and
 * campaign id, read from a flat key map. shouldPopulate reports whether any of the six keys is
 * present, the map constructor reads them, and merge layers a newer record onto this one.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

data class PageSection(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("numberOfItems")
    var numberOfItems: Int? = null,
    @SerializedName("displayType")
    var displayType: String? = null,
    @SerializedName("allDisplayed")
    var allDisplayed: List<String>? = null,
    @SerializedName("onSiteCampaignId")
    var onSiteCampaignId: String? = null

) : BaseModel() {

    companion object {
        /**
         * containsKey is true even when the key maps to null, so such a map still counts as
         * populated.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return data.containsKey("currPageSecName") || data.containsKey("currPageSecIndex") || data.containsKey("currPageSecItemCnt") || data.containsKey(
                "currPageSecDisplayType"
            ) || data.containsKey("pageSecAllDisplayed") || data.containsKey("onSiteCampaignId")

        }
    }

    /**
     * Values must already be String or Int, or null; a Long or Double under the index or count key
     * makes the cast throw.
     */
    constructor(data: Map<String, Any?>) : this(
        data["currPageSecName"] as String?,
        data["currPageSecIndex"] as Int?,
        data["currPageSecItemCnt"] as Int?,
        data["currPageSecDisplayType"] as String?,
        data["pageSecAllDisplayed"]?.asListOf<String>(),
        data["onSiteCampaignId"] as String?
    )

    fun merge(pageSection: PageSection) {
        pageSection.name?.let { t -> name = t }
        pageSection.index?.let { t -> index = t }
        pageSection.numberOfItems?.let { t -> numberOfItems = t }
        pageSection.displayType?.let { t -> displayType = t }
        pageSection.allDisplayed?.let { t -> allDisplayed = t }
        pageSection.onSiteCampaignId?.let { t -> onSiteCampaignId = t }
    }
}
