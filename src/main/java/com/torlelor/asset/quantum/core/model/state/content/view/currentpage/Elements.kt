/*
 * Turns a flat map of "currPageElem"-prefixed entries into one current-page element record with
 * serialized field names. shouldPopulate reports whether the map holds any such key, the map
 * constructor copies the values in, and merge folds a later record's non-null values into an
 * existing one.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; merge treats null as "not supplied".
 */
data class Elements(
    @SerializedName("standardizedName") var standardizedName: String? = null,
    @SerializedName("uiName") var uiName: String? = null,
    @SerializedName("numberOfItems") var numberOfItems: Int? = null,
    @SerializedName("elementType") var elementType: String? = null,
    @SerializedName("parentallyBlockedItems") var parentallyBlockedItems: String? = null,
    @SerializedName("entitledItems") var entitledItems: String? = null,
    @SerializedName("elementIndex") var elementIndex: Int? = null,
    @SerializedName("elementIntValue") var elementIntValue: Int? = null,
    @SerializedName("elementStringValue") var elementStringValue: String? = null,
    @SerializedName("selectedOptions") var selectedOptions: List<String>? = null,
    @SerializedName("elementUrl") var elementUrl: String? = null,
) : BaseModel() {
    /**
     * Each value is cast straight to its field's type: a missing key or null gives null, and a
     * value of another type, such as a Long for an Int field, throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        standardizedName = data["currPageElemStdName"] as String?,
        uiName = data["currPageElemUiName"] as String?,
        numberOfItems = data["currPageElemItemCnt"] as Int?,
        elementType = data["currPageElemType"] as String?,
        parentallyBlockedItems = data["currPageElemParntllyBlockedItems"] as String?,
        entitledItems = data["currPageElemEntitledItems"] as String?,
        elementIndex = data["currPageElemIndex"] as Int?,
        elementIntValue = data["currPageElemIntValue"] as Int?,
        elementStringValue = data["currPageElemStrValue"] as String?,
        selectedOptions = data["currPageElemSelOptions"]?.asListOf(),
        elementUrl = truncate(data["currPageElemUrlValue"], 30000)
    )

    /**
     * Copies only non-null values, so a merge can never clear a field: if uiName here is "A" and
     * elements.uiName is null, uiName stays "A".
     */
    fun merge(elements: Elements) {
        elements.standardizedName?.let { this.standardizedName = it }
        elements.uiName?.let { this.uiName = it }
        elements.numberOfItems?.let { this.numberOfItems = it }
        elements.elementType?.let { this.elementType = it }
        elements.parentallyBlockedItems?.let { this.parentallyBlockedItems = it }
        elements.entitledItems?.let { this.entitledItems = it }
        elements.elementIndex?.let { this.elementIndex = it }
        elements.elementIntValue?.let { this.elementIntValue = it }
        elements.elementStringValue?.let { this.elementStringValue = it }
        elements.selectedOptions?.let { this.selectedOptions = it }
        elements.elementUrl?.let { this.elementUrl = it }
    }

    companion object {
        /**
         * Uses containsKey, so a key mapped to null still makes this true, though the constructor
         * then leaves that field null.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean {
            return (
                data.containsKey("currPageElemStdName") ||
                    data.containsKey("currPageElemUiName") ||
                    data.containsKey("currPageElemItemCnt") ||
                    data.containsKey("currPageElemType") ||
                    data.containsKey("currPageElemParntllyBlockedItems") ||
                    data.containsKey("currPageElemEntitledItems") ||
                    data.containsKey("currPageElemIndex") ||
                    data.containsKey("currPageElemIntValue") ||
                    data.containsKey("currPageElemStrValue") ||
                    data.containsKey("currPageElemSelOptions") ||
                    data.containsKey("currPageElemUrlValue")
                )
        }

        // Strings longer than length are cut to their first 15000 characters plus "..."
        fun truncate(
            data: Any?,
            length: Int
        ): String? {
            // Any non-null value that is not a String makes the cast throw. A 30001-character URL
            // passes the check and comes back as 15003 characters, while one of exactly 30000 is
            // returned whole.
            if (data != null && (data as String).length > length) {
                return data.take(15000) + "..."
            }
            return data
        }
    }
}
