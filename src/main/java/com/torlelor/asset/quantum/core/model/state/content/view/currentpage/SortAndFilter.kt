/*
 * Holds the filters and sorts applied on the current page. It is read from currPageApplied keys of
 * a flat event map and updated through merge.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Sorts and filters applied on the current page.
 */
data class SortAndFilter(
    @SerializedName("appliedFilters")
    var appliedFilters: List<String>? = null,
    @SerializedName("appliedSorts")
    var appliedSorts: List<String>? = null
) : BaseModel() {
    /**
     * Both values must be lists or absent. Any other type fails the cast.
     */
    constructor(data: Map<String, Any?>) : this(
        appliedFilters = data["currPageAppliedFilters"] as List<String>?,
        appliedSorts = data["currPageAppliedSorts"] as List<String>?
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("currPageAppliedFilters", "currPageAppliedSorts").any { data.containsKey(it) }
    }

    /**
     * Takes each non-null value of sortAndFilter.
     */
    fun merge(sortAndFilter: SortAndFilter) {
        // Each list is replaced as a whole. Merging ["hd"] over ["hd","new"] leaves ["hd"]. A null
        // list in the argument keeps the current one.
        sortAndFilter.appliedFilters?.let { appliedFilters = it }
        sortAndFilter.appliedSorts?.let { appliedSorts = it }
    }
}
