/*
 * Holds scroll and rendering activity for a content view, read from a flat map. The first four
 * keys carry a prevPage prefix, while the last three match the property names. shouldPopulate
 * gates construction from the map, and merge folds a new instance into an existing one field by
 * field.
 */
package com.torlelor.asset.quantum.core.model.state.content.view

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

data class UserActivity(
    @SerializedName("totalSectionsRendered")
    var totalSectionsRendered: String? = null,
    @SerializedName("maximumYScrollIndex")
    var maximumYScrollIndex: String? = null,
    @SerializedName("maximumXScrollIndex")
    var maximumXScrollIndex: String? = null,
    @SerializedName("pageContext")
    var pageContext: List<String>? = null,
    @SerializedName("maxContentClickedOverall")
    var maxContentClickedOverall: Int? = null,
    @SerializedName("maximumYScrollName")
    var maximumYScrollName: String? = null,
    @SerializedName("maximumXScrollName")
    var maximumXScrollName: String? = null
) : BaseModel() {
    companion object {
        /**
         * True when any of the seven keys exists in the map, even if its value is null.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return data.containsKey("prevPageTotalSectionsRendered") ||
                data.containsKey("prevPageMaximumYIndex") ||
                data.containsKey("prevPageMaximumXIndex") ||
                data.containsKey("prevPagePageContext") ||
                data.containsKey("maxContentClickedOverall") ||
                data.containsKey("maximumYScrollName") ||
                data.containsKey("maximumXScrollName")
        }
    }

    /**
     * Arguments follow declaration order. The two scroll indices and the section count are cast to
     * String?, so a numeric value under those keys makes the cast throw ClassCastException.
     * maxContentClickedOverall must be an Int.
     */
    constructor(data: Map<String, Any?>) : this(
        data["prevPageTotalSectionsRendered"] as String?,
        data["prevPageMaximumYIndex"] as String?,
        data["prevPageMaximumXIndex"] as String?,
        data["prevPagePageContext"]?.asListOf<String>(),
        data["maxContentClickedOverall"] as Int?,
        data["maximumYScrollName"] as String?,
        data["maximumXScrollName"] as String?
    )

    /**
     * Non-null incoming values replace the current ones, and nulls leave them as they are. A
     * partial update carrying only maximumYScrollName "x" therefore changes just that field and
     * keeps the other six.
     */
    fun merge(userActivity: UserActivity) {
        totalSectionsRendered = userActivity.totalSectionsRendered ?: totalSectionsRendered
        maximumYScrollIndex = userActivity.maximumYScrollIndex ?: maximumYScrollIndex
        maximumXScrollIndex = userActivity.maximumXScrollIndex ?: maximumXScrollIndex
        pageContext = userActivity.pageContext ?: pageContext
        maxContentClickedOverall = userActivity.maxContentClickedOverall ?: maxContentClickedOverall
        maximumYScrollName = userActivity.maximumYScrollName ?: maximumYScrollName
        maximumXScrollName = userActivity.maximumXScrollName ?: maximumXScrollName
    }
}
