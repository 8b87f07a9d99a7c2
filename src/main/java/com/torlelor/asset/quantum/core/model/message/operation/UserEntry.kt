/*
 * Records what the user entered: entry type, free text, a string or numeric value, and survey or
 * feedback ids. It is built from a flat event map whose op-prefixed keys shouldPopulate checks
 * first.
 */
package com.torlelor.asset.quantum.core.model.message.operation

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * What the user entered.
 */
data class UserEntry(
    @SerializedName("entryType")
    var entryType: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("strValue")
    var strValue: String? = null,
    @SerializedName("numeric")
    var numeric: Int? = null,
    @SerializedName("surveyId")
    var surveyId: String? = null,
    @SerializedName("feedbackId")
    var feedbackId: String? = null
) : BaseModel() {
    /**
     * entryType is read from opUserEntry itself. numeric accepts any Number and narrows it with
     * toInt, so 4.8 becomes 4. All the other values must be strings or absent.
     */
    constructor(data: Map<String, Any?>) : this(
        entryType = data["opUserEntry"] as String?,
        text = data["opUserText"] as String?,
        strValue = data["opUserEntryStrValue"] as String?,
        numeric = (data["opUserEntryNumeric"] as Number?)?.toInt(),
        surveyId = data["opSurveyId"] as String?,
        feedbackId = data["opFeedbackId"] as String?
    )

    companion object {
        // True if any one of the six op keys exists in the map, regardless of its value.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("opUserEntry", "opUserText", "opUserEntryStrValue", "opUserEntryNumeric", "opSurveyId", "opFeedbackId").any { data.containsKey(it) }
    }
}
