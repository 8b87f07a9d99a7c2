/*
 * Models the current page subsection read from a flat key map: shouldPopulate checks for any of
 * five keys, the map constructor reads them, and merge folds a newer record into this one.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

data class PageSubSection(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("numberOfItems")
    var numberOfItems: Int? = null,
    @SerializedName("displayType")
    var displayType: String? = null,
    @SerializedName("allDisplayed")
    var allDisplayed: List<String>? = null
) : BaseModel() {

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return data.containsKey("currPageSubsecName") || data.containsKey("currPageSubsecIndex") || data.containsKey("currPageSubsecItemCnt") || data.containsKey(
                "currPageSubsecDisplayType"
            ) || data.containsKey("pageSubSecAllDisplayed")
        }
    }

    constructor(data: Map<String, Any?>) : this(
        data["currPageSubsecName"] as String?,
        data["currPageSubsecIndex"] as Int?,
        data["currPageSubsecItemCnt"] as Int?,
        data["currPageSubsecDisplayType"] as String?,
        data["pageSubSecAllDisplayed"]?.asListOf<String>()
    )

    /**
     * Null fields in the argument keep the current value and set ones replace it. With name "Top"
     * and index 1 here, and name null and index 4 incoming, the result is name "Top" and index 4.
     * allDisplayed is replaced whole, not appended.
     */
    fun merge (pageSubSection: PageSubSection) {
        pageSubSection.name?.let {t -> name = t}
        pageSubSection.index?.let {t -> index =t}
        pageSubSection.numberOfItems?.let {t -> numberOfItems = t}
        pageSubSection.displayType?.let {t -> displayType = t}
        pageSubSection.allDisplayed?.let {t -> allDisplayed = t}
    }
}
