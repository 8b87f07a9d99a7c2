/*
 * Holds the search state of a content view, filled either by Gson through the serialized names or
 * from a flat map of search-prefixed keys. Callers test the map with shouldPopulate, build an
 * instance from it, then fold that instance into an existing one with merge, where non-null
 * incoming values win.
 */
package com.torlelor.asset.quantum.core.model.state.content.view

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.content.view.search.SearchResult
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("numberOfSearchResults")
    var numberOfSearchResults: Int? = null,
    @SerializedName("selectedResultName")
    var selectedResultName: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("searchType")
    var searchType: String? = null,
    @SerializedName("results")
    var results: List<String>? = null,
    @SerializedName("queryId")
    var queryId: String? = null,
    @SerializedName("selectedResultFacet")
    var selectedResultFacet: String? = null,
    @SerializedName("resultsMs")
    var resultsMs: Int? = null,
    @SerializedName("searchId")
    var searchId: String? = null,
    @SerializedName("searchResults")
    var searchResults: List<SearchResult>? = null
) : BaseModel() {

    companion object {
        /**
         * Returns true when at least one of the nine flat keys is present. Only key presence is
         * tested, so a key mapped to null still counts.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return data.containsKey("searchType") ||
                data.containsKey("searchText") ||
                data.containsKey("searchElem") ||
                data.containsKey("searchSelResultName") ||
                data.containsKey("searchQueryId") ||
                data.containsKey("searchSelResultFacet") ||
                data.containsKey("searchResultsMs") ||
                data.containsKey("searchId") ||
                data.containsKey("searchResults")
        }
    }

    /**
     * Maps the flat keys onto the properties in declaration order, and results is always null
     * here. searchId accepts a value of any type through toString. The other scalar casts throw
     * ClassCastException when a value has another type.
     */
    constructor(data: Map<String, Any?>) : this(
        data["searchElem"] as Int?,
        data["searchSelResultName"] as String?,
        data["searchText"] as String?,
        data["searchType"] as String?,
        null,
        data["searchQueryId"] as String?,
        data["searchSelResultFacet"] as String?,
        data["searchResultsMs"] as Int?,
        data["searchId"]?.toString(),
        (data["searchResults"])?.asListOf<SearchResult>()
    )

    /**
     * Copies each non-null property of search onto this instance and keeps the current value where
     * the incoming one is null. For example, text "a" merged with text null stays "a", and merged
     * with "b" it becomes "b". results is not touched.
     */
    fun merge(search: Search) {
        numberOfSearchResults = search.numberOfSearchResults ?: numberOfSearchResults
        selectedResultName = search.selectedResultName ?: selectedResultName
        text = search.text ?: text
        searchType = search.searchType ?: searchType
        queryId = search.queryId ?: queryId
        selectedResultFacet = search.selectedResultFacet ?: selectedResultFacet
        resultsMs = search.resultsMs ?: resultsMs
        searchId = search.searchId ?: searchId
        searchResults = search.searchResults ?: searchResults
    }
}
