/*
 * Builds current-page navigation names from a flat key map and folds newer records into an
 * existing one: shouldPopulate checks for any of the three keys, the map constructor reads them,
 * and merge copies over only the fields that are set.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Navigation(
    @SerializedName("navGlobal")
    var navGlobal: Name? = null,
    @SerializedName("navPagePrimary")
    var navPagePrimary: Name? = null,
    @SerializedName("navPageSecondary")
    var navPageSecondary: Name? = null
) : BaseModel() {

    companion object {
        fun shouldPopulate(data: Map<String, Any?>) : Boolean {
            return data.containsKey("currPageNavGlobalName") || data.containsKey("currPageNavPrimaryName") || data.containsKey("currPageNavSecondaryName")
        }
    }

    /**
     * Every field gets a Name even when its key is missing, so merging a record built here
     * overwrites all three fields.
     */
    constructor(data: Map<String, Any?>) : this(
        Name(data["currPageNavGlobalName"]  as String?),
        Name(data["currPageNavPrimaryName"]  as String?),
        Name(data["currPageNavSecondaryName"]  as String?)
    )

    fun merge (navigation: Navigation) {
        navigation.navGlobal?.let { t -> navGlobal = t}
        navigation.navPagePrimary?.let { t -> navPagePrimary = t}
        navigation.navPageSecondary?.let { t -> navPageSecondary = t}
    }
}
